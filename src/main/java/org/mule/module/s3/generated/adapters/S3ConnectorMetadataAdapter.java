/*
 * Adds fixed module, version and DevKit build identifiers, reported through the MetadataAware
 * getters, on top of the capabilities adapter it extends.
 */
package org.mule.module.s3.generated.adapters;

import org.mule.api.MetadataAware;

/**
 * A <code>S3ConnectorMetadataAdapter</code> is a wrapper around the S3 connector that exposes module metadata.
 * 
 */
public class S3ConnectorMetadataAdapter
    extends S3ConnectorCapabilitiesAdapter
    implements MetadataAware
{

    /**
     * The getters return these constants unchanged, so editing one changes what the module reports
     * about itself.
     */
    private final static String MODULE_NAME = "Amazon S3";
    private final static String MODULE_VERSION = "4.2.0";
    private final static String DEVKIT_VERSION = "3.9.0";
    private final static String DEVKIT_BUILD = "UNNAMED.2793.f49b6c7";
    private final static String MIN_MULE_VERSION = "3.5.0";

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    @Override
    public String getModuleVersion() {
        return MODULE_VERSION;
    }

    @Override
    public String getDevkitVersion() {
        return DEVKIT_VERSION;
    }

    @Override
    public String getDevkitBuild() {
        return DEVKIT_BUILD;
    }

    public String getMinMuleVersion() {
        return MIN_MULE_VERSION;
    }

}
