package org.mule.common.metadata;

import org.mule.common.metadata.datatype.DataType;

/** Stand-in for the host runtime's model of a Java class. */
public class DefaultPojoMetaDataModel extends DefaultSimpleMetaDataModel {

    public DefaultPojoMetaDataModel(Class<?> type) {
        super(DataType.POJO);
    }
}
