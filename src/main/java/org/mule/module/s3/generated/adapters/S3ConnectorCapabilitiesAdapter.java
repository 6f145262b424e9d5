package org.mule.module.s3.generated.adapters;

import org.mule.module.s3.S3Connector;

/**
 * A <code>S3ConnectorCapabilitiesAdapter</code> is a wrapper around the S3 connector that the other adapters build on.
 * 
 */
public class S3ConnectorCapabilitiesAdapter
    extends S3Connector
{


}
