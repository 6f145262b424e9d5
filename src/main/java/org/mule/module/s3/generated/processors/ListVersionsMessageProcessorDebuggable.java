/*
 * Builds a debugger view of the list-versions parameters as they resolve for one event.
 * getDebugInfo makes one entry per parameter through createDevKitFieldDebugInfo. That method finds
 * the generic type of the matching "_<name>Type" field declared on the direct superclass and
 * evaluates the stored value against the event's message. It then converts any non-consumable
 * result to that type. Evaluation and transformation errors become the entry's value instead of
 * propagating, so one bad parameter still leaves the other entries in the list.
 */
package org.mule.module.s3.generated.processors;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.mule.api.MuleContext;
import org.mule.api.MuleEvent;
import org.mule.api.debug.DebugInfoProvider;
import org.mule.api.debug.FieldDebugInfo;
import org.mule.api.debug.FieldDebugInfoFactory;
import org.mule.api.transformer.TransformerException;
import org.mule.api.transformer.TransformerMessagingException;
import org.mule.module.s3.model.EncodingType;
import org.mule.util.ClassUtils;
import org.mule.util.TemplateParser;

public class ListVersionsMessageProcessorDebuggable
    extends ListVersionsMessageProcessor
    implements DebugInfoProvider {


    public ListVersionsMessageProcessorDebuggable(String operationName) {
        super(operationName);
    }

    /**
     * True when ClassUtils reports the runtime class as consumable or when the value is an
     * Iterator. Such values are returned exactly as evaluated and are not transformed, so the
     * debugger does not read them.
     */
    private boolean isConsumable(Object evaluate) {
        return ClassUtils.isConsumable(evaluate.getClass())||Iterator.class.isAssignableFrom(evaluate.getClass());
    }

    /**
     * A null field yields null with no evaluation. The type field is looked up whenever field is
     * non-null, even if evaluation then returns null, so a missing "_<name>Type" field throws
     * NoSuchFieldException in that case too.
     */
    private Object getEvaluatedValue(MuleContext muleContext, MuleEvent muleEvent, String fieldName, Object field)
        throws NoSuchFieldException, TransformerException, TransformerMessagingException
    {
        Object evaluate = null;
        if (field != null) {
            evaluate = evaluate(TemplateParser.createMuleStyleParser().getStyle(),muleContext.getExpressionManager(), muleEvent.getMessage(), field);
            Type genericType = this.getClass().getSuperclass().getDeclaredField(fieldName).getGenericType();
            if (evaluate != null && !isConsumable(evaluate)) {
                evaluate = evaluateAndTransform(muleContext, muleEvent, genericType, null, field);
            }
        }
        return evaluate;
    }

    private FieldDebugInfo createDevKitFieldDebugInfo(String name, String friendlyName, Class type, Object value, MuleEvent muleEvent) {
        try {
            // The type-field name is derived from the parameter name: "prefix" becomes
            // "_prefixType".
            return FieldDebugInfoFactory.createFieldDebugInfo(friendlyName, type, getEvaluatedValue(muleContext, muleEvent, "_" + name + "Type", value));
        } catch (NoSuchFieldException e) {
            // Each caught exception is handed to the factory as the value, so the debugger shows
            // the error for this one parameter.
            return FieldDebugInfoFactory.createFieldDebugInfo(friendlyName, type, e);
        } catch (TransformerMessagingException e) {
            return FieldDebugInfoFactory.createFieldDebugInfo(friendlyName, type, e);
        } catch (TransformerException e) {
            return FieldDebugInfoFactory.createFieldDebugInfo(friendlyName, type, e);
        }
    }

    /**
     * Returns seven entries in a fixed order, starting with the version id marker and ending with
     * the key marker, each labelled with a readable name and a declared type.
     */
    public List<FieldDebugInfo<?>> getDebugInfo(MuleEvent muleEvent) {
        List<FieldDebugInfo<?> > fieldDebugInfoList = new ArrayList<FieldDebugInfo<?>>();
        fieldDebugInfoList.add(createDevKitFieldDebugInfo("versionIdMarker", "Version id marker", String.class, versionIdMarker, muleEvent));
        fieldDebugInfoList.add(createDevKitFieldDebugInfo("bucketName", "Bucket name", String.class, bucketName, muleEvent));
        fieldDebugInfoList.add(createDevKitFieldDebugInfo("prefix", "Prefix", String.class, prefix, muleEvent));
        fieldDebugInfoList.add(createDevKitFieldDebugInfo("delimiter", "Delimiter", String.class, delimiter, muleEvent));
        fieldDebugInfoList.add(createDevKitFieldDebugInfo("maxResults", "Max results", Integer.class, maxResults, muleEvent));
        fieldDebugInfoList.add(createDevKitFieldDebugInfo("encodingType", "Encoding type", EncodingType.class, encodingType, muleEvent));
        fieldDebugInfoList.add(createDevKitFieldDebugInfo("keyMarker", "Key marker", String.class, keyMarker, muleEvent));
        return fieldDebugInfoList;
    }

}
