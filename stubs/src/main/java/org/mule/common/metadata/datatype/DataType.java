package org.mule.common.metadata.datatype;

/** Stand-in for the host runtime's data types. */
public enum DataType {
    VOID,
    STRING,
    POJO
}
