/*
 * Converts a String payload into the matching CORSRule.AllowedMethods enum constant, and is
 * discoverable so Mule can select it automatically.
 */
package org.mule.module.s3.model.generated.transformers;

import org.mule.api.transformer.DiscoverableTransformer;
import org.mule.api.transformer.TransformerException;
import org.mule.module.s3.model.CORSRule;
import org.mule.transformer.AbstractTransformer;
import org.mule.transformer.types.DataTypeFactory;

@SuppressWarnings("rawtypes")
public class CORSRuleAllowedMethodsEnumTransformer extends AbstractTransformer implements DiscoverableTransformer {

    /**
     * Priority reported to transformer discovery through getPriorityWeighting; starts at 1 and can
     * be changed with the setter.
     */
    private int weighting = 1;

    public CORSRuleAllowedMethodsEnumTransformer() {
        super();
        registerSourceType(DataTypeFactory.create(String.class));
        setReturnClass(CORSRule.AllowedMethods.class);
        setName("CORSRuleAllowedMethodsEnumTransformer");
    }

    protected Object doTransform(Object src, String encoding)
        throws TransformerException {
        // Enum valueOf needs an exact, case-sensitive constant name; any other text throws
        // IllegalArgumentException, and null throws NullPointerException, not
        // TransformerException.
        return CORSRule.AllowedMethods.valueOf((String) src);
    }

    public int getPriorityWeighting() {
        return weighting;
    }

    public void setPriorityWeighting(int weighting) {
        this.weighting = weighting;
    }
}
