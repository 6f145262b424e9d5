/*
 * Builds its transformer list once, in the constructor, by casting every entry of every registry
 * bootstrap file to a transformer, while the host's bootstrap files also list other kinds of
 * objects.
 */
package org.mule.api;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.mule.api.expression.ExpressionManager;
import org.mule.transformer.AbstractTransformer;

/**
 * Stand-in for the host runtime's context: the expression manager, and the transformers named in
 * every registry bootstrap file on the class path.
 */
public class MuleContext {

    private final ExpressionManager expressionManager = new ExpressionManager();
    private final List<AbstractTransformer> transformers = new ArrayList<AbstractTransformer>();

    public MuleContext() throws Exception {
        Enumeration<URL> files = getClass().getClassLoader().getResources("META-INF/services/org/mule/config/registry-bootstrap.properties");
        while (files.hasMoreElements()) {
            Properties properties = new Properties();
            try (InputStream in = files.nextElement().openStream()) {
                properties.load(in);
            }
            for (String name : properties.stringPropertyNames()) {
                transformers.add((AbstractTransformer) Class.forName(properties.getProperty(name)).newInstance());
            }
        }
    }

    public ExpressionManager getExpressionManager() {
        return expressionManager;
    }

    public AbstractTransformer lookupTransformer(Class<?> source, Class<?> target) {
        for (AbstractTransformer transformer : transformers) {
            // The first match in bootstrap order wins and null means none fits; the host's
            // registry weighs candidates and throws TransformerException when none fits.
            if (transformer.isSourceTypeSupported(source) && target.isAssignableFrom(transformer.getReturnClass())) {
                return transformer;
            }
        }
        return null;
    }
}
