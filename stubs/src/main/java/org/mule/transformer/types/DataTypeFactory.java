package org.mule.transformer.types;

/** Stand-in for the host runtime's data type factory: a data type is its plain class here. */
public class DataTypeFactory {

    public static Class<?> create(Class<?> type) {
        return type;
    }
}
