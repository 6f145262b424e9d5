package org.mule.common.metadata;

import org.mule.common.Result;

/** Stand-in for the host runtime's interface of a connector that gives metadata. */
public interface ConnectorMetaDataEnabled {

    Result<MetaData> getMetaData(MetaDataKey key)
        throws Exception;
}
