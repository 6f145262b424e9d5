/*
 * Holds one payload model, returned unchanged.
 */
package org.mule.common.metadata;

/** Stand-in for the host runtime's metadata. */
public class DefaultMetaData implements MetaData {

    private final MetaDataModel payload;

    public DefaultMetaData(MetaDataModel payload) {
        this.payload = payload;
    }

    public MetaDataModel getPayload() {
        return payload;
    }
}
