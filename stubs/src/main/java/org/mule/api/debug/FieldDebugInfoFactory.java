/*
 * The type argument is dropped, so these entries carry no type.
 */
package org.mule.api.debug;

/** Stand-in for the host runtime's debug entry factory. */
public class FieldDebugInfoFactory {

    public static FieldDebugInfo<Object> createFieldDebugInfo(String name, Class<?> type, Object value) {
        return new FieldDebugInfo<Object>(name, value);
    }

    public static FieldDebugInfo<Exception> createFieldDebugInfo(String name, Class<?> type, Exception error) {
        return new FieldDebugInfo<Exception>(name, error);
    }
}
