package org.mule.api.debug;

/** Stand-in for the host runtime's debug entry: a name and a value, or the error met. */
public class FieldDebugInfo<T> {

    private final String name;
    private final T value;

    FieldDebugInfo(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }
}
