package org.mule.transformer;

import java.util.ArrayList;
import java.util.List;

import org.mule.api.transformer.TransformerException;

/** Stand-in for the host runtime's transformer base: source types, a return class, and doTransform. */
public abstract class AbstractTransformer {

    private final List<Class<?>> sourceTypes = new ArrayList<Class<?>>();
    private Class<?> returnClass;
    private String name;

    protected void registerSourceType(Class<?> type) {
        sourceTypes.add(type);
    }

    public boolean isSourceTypeSupported(Class<?> type) {
        for (Class<?> sourceType : sourceTypes) {
            if (sourceType.isAssignableFrom(type)) {
                return true;
            }
        }
        return false;
    }

    public Class<?> getReturnClass() {
        return returnClass;
    }

    public void setReturnClass(Class<?> returnClass) {
        this.returnClass = returnClass;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * No source-type check is made and the encoding is null, while the host's transform checks the
     * source type first.
     */
    public Object transform(Object src)
        throws TransformerException
    {
        return doTransform(src, null);
    }

    protected abstract Object doTransform(Object src, String encoding)
        throws TransformerException;
}
