package org.mule.api;

/** Stand-in for the host runtime's module metadata interface. */
public interface MetadataAware {

    String getModuleName();

    String getModuleVersion();

    String getDevkitVersion();

    String getDevkitBuild();
}
