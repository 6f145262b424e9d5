package org.mule.common.metadata;

/** Stand-in for the host runtime's metadata key. */
public interface MetaDataKey {

    String getId();
}
