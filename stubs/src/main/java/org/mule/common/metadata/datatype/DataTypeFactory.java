/*
 * Every class except void and character sequences counts as POJO here, including numbers and
 * collections.
 */
package org.mule.common.metadata.datatype;

/** Stand-in for the host runtime's data type factory. */
public class DataTypeFactory {

    private static final DataTypeFactory INSTANCE = new DataTypeFactory();

    public static DataTypeFactory getInstance() {
        return INSTANCE;
    }

    public DataType getDataType(Class<?> type) {
        if (type == Void.TYPE || type == Void.class) {
            return DataType.VOID;
        }
        if (CharSequence.class.isAssignableFrom(type)) {
            return DataType.STRING;
        }
        return DataType.POJO;
    }
}
