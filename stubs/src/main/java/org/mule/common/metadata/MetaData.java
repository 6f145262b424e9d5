package org.mule.common.metadata;

/** Stand-in for the host runtime's metadata: its payload model. */
public interface MetaData {

    MetaDataModel getPayload();
}
