package org.mule.common.metadata;

/** Stand-in for the host runtime's metadata key: an id and a display name. */
public class DefaultMetaDataKey implements MetaDataKey {

    private final String id;
    private final String displayName;

    public DefaultMetaDataKey(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }
}
