package org.mule.config;

/** Stand-in for the host runtime's manifest: version 3.9.0, or the one the host.version property names. */
public class MuleManifest {

    public static String getProductVersion() {
        return System.getProperty("host.version", "3.9.0");
    }
}
