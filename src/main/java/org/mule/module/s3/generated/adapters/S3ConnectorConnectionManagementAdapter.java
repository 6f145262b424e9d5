package org.mule.module.s3.generated.adapters;

import org.mule.devkit._3._9._0.internal.connection.management.ConnectionManagementConnectorAdapter;

/**
 * A <code>S3ConnectorConnectionManagementAdapter</code> is a wrapper around the S3 connector that marks it as supporting connection management.
 * 
 */
public class S3ConnectorConnectionManagementAdapter
    extends S3ConnectorProcessAdapter
    implements ConnectionManagementConnectorAdapter
{


}
