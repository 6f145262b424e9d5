/*
 * addProperty takes any object without a check, while the host's model takes only model
 * properties.
 */
package org.mule.common.metadata;

import java.util.ArrayList;
import java.util.List;

import org.mule.common.metadata.datatype.DataType;

/** Stand-in for the host runtime's model of a simple data type. */
public class DefaultSimpleMetaDataModel implements MetaDataModel {

    private final DataType dataType;
    private final List<Object> properties = new ArrayList<Object>();

    public DefaultSimpleMetaDataModel(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void addProperty(Object property) {
        properties.add(property);
    }

    public List<Object> getProperties() {
        return properties;
    }
}
