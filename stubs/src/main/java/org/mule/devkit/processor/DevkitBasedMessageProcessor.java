/*
 * Runs doProcess with no lifecycle, because start, stop and dispose do nothing, and the module
 * object is only what config-ref injected.
 */
package org.mule.devkit.processor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.mule.api.MuleContext;
import org.mule.api.MuleEvent;
import org.mule.api.MuleException;
import org.mule.api.MuleMessage;
import org.mule.api.config.ConfigurationException;
import org.mule.api.expression.ExpressionManager;
import org.mule.api.processor.MessageProcessor;
import org.mule.api.registry.RegistrationException;
import org.mule.api.transformer.TransformerException;
import org.mule.api.transformer.TransformerMessagingException;
import org.mule.transformer.AbstractTransformer;
import org.mule.util.TemplateParser;

/**
 * Stand-in for the toolkit's processor base: the module object that config-ref names, expression
 * evaluation, conversion by the context's transformers, and process running doProcess.
 */
public abstract class DevkitBasedMessageProcessor implements MessageProcessor {

    protected MuleContext muleContext;
    private final String operationName;
    private Object moduleObject;

    public DevkitBasedMessageProcessor(String operationName) {
        this.operationName = operationName;
    }

    public MuleContext getMuleContext() {
        return muleContext;
    }

    public void setMuleContext(MuleContext muleContext) {
        this.muleContext = muleContext;
    }

    public void setModuleObject(Object moduleObject) {
        this.moduleObject = moduleObject;
    }

    public void start()
        throws MuleException
    {
    }

    public void stop()
        throws MuleException
    {
    }

    public void dispose() {
    }

    /**
     * The class, the auto-create flag and the event are ignored, so with nothing injected this
     * throws, where the toolkit can build the module object itself.
     */
    protected Object findOrCreate(Class<?> moduleClass, boolean shouldAutoCreate, MuleEvent event)
        throws IllegalAccessException, InstantiationException, ConfigurationException, RegistrationException
    {
        if (moduleObject == null) {
            throw new ConfigurationException("No config for operation " + operationName);
        }
        return moduleObject;
    }

    protected Object evaluate(TemplateParser.PatternInfo patternInfo, ExpressionManager expressionManager, MuleMessage muleMessage, Object source) {
        if (source instanceof String && ((String) source).startsWith(patternInfo.getPrefix()) && ((String) source).endsWith(patternInfo.getSuffix())) {
            return expressionManager.evaluate((String) source, muleMessage);
        }
        if (source instanceof List) {
            List<Object> values = new ArrayList<Object>();
            for (Object element : (List<?>) source) {
                values.add(evaluate(patternInfo, expressionManager, muleMessage, element));
            }
            return values;
        }
        return source;
    }

    /**
     * The MIME type is ignored, and a parameterized type counts as its raw class, so list elements
     * are not converted.
     */
    protected Object evaluateAndTransform(MuleContext muleContext, MuleEvent event, Type expectedType, String expectedMimeType, Object source)
        throws TransformerException, TransformerMessagingException
    {
        Object value = evaluate(TemplateParser.createMuleStyleParser().getStyle(), muleContext.getExpressionManager(), event.getMessage(), source);
        Class<?> target = (Class<?>) (expectedType instanceof ParameterizedType ? ((ParameterizedType) expectedType).getRawType() : expectedType);
        if (value == null || target.isInstance(value)) {
            return value;
        }
        AbstractTransformer transformer = muleContext.lookupTransformer(value.getClass(), target);
        if (transformer == null) {
            throw new TransformerException("Cannot turn " + value.getClass().getName() + " into " + target.getName());
        }
        return transformer.transform(value);
    }

    public MuleEvent process(MuleEvent event)
        throws MuleException
    {
        try {
            return doProcess(event);
        } catch (MuleException e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new MuleException(e);
        }
    }

    protected abstract MuleEvent doProcess(MuleEvent event)
        throws Exception;
}
