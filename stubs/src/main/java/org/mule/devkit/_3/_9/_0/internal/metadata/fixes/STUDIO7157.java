/*
 * A static factory wraps a metadata key with input and output flags.
 */
package org.mule.devkit._3._9._0.internal.metadata.fixes;

import org.mule.common.metadata.MetaDataKey;

/** Stand-in for the toolkit's structure-identifier model property: a key and two flags. */
public class STUDIO7157 {

    private final MetaDataKey key;
    private final boolean isInput;
    private final boolean isOutput;

    private STUDIO7157(MetaDataKey key, boolean isInput, boolean isOutput) {
        this.key = key;
        this.isInput = isInput;
        this.isOutput = isOutput;
    }

    public static STUDIO7157 getStructureIdentifierMetaDataModelProperty(MetaDataKey key, boolean isInput, boolean isOutput) {
        return new STUDIO7157(key, isInput, isOutput);
    }

    public MetaDataKey getKey() {
        return key;
    }
}
