package org.mule.common.metadata;

import java.util.List;

import org.mule.common.metadata.datatype.DataType;

/** Stand-in for the host runtime's metadata model: a data type and its properties. */
public interface MetaDataModel {

    DataType getDataType();

    void addProperty(Object property);

    List<Object> getProperties();
}
