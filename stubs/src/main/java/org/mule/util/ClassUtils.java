package org.mule.util;

import java.io.InputStream;
import java.io.Reader;

/** Stand-in for the host runtime's class helpers. */
public class ClassUtils {

    public static boolean isConsumable(Class<?> type) {
        return InputStream.class.isAssignableFrom(type) || Reader.class.isAssignableFrom(type);
    }
}
