package org.mule.common.metadata;

import org.mule.common.Result;

/** Stand-in for the host runtime's interface of an operation that gives metadata. */
public interface OperationMetaDataEnabled {

    Result<MetaData> getInputMetaData();

    Result<MetaData> getOutputMetaData(MetaData inputMetadata);

    Result<MetaData> getGenericMetaData(MetaDataKey metaDataKey);
}
