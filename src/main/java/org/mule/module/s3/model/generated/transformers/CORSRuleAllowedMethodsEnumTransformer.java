package org.mule.module.s3.model.generated.transformers;

import org.mule.api.transformer.DiscoverableTransformer;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractTransformer;
import org.mule.transformer.types.DataTypeFactory;

@SuppressWarnings("rawtypes")
public class CORSRuleAllowedMethodsEnumTransformer extends AbstractTransformer implements DiscoverableTransformer {

    /**
     * Mule compares this weight when several discoverable transformers convert the same types; it
     * starts at 1.
     */
    private int weighting = 1;

    public CORSRuleAllowedMethodsEnumTransformer() {
        super();
        registerSourceType(DataTypeFactory.create(String.class));
        setReturnClass(org.mule.module.s3.model.CORSRule.AllowedMethods.class);
        setName("CORSRuleAllowedMethodsEnumTransformer");
    }

    protected Object doTransform(Object src, String encoding)
        throws TransformerException {
        org.mule.module.s3.model.CORSRule.AllowedMethods result = null;
        // valueOf matches only the exact, case-sensitive constant name; an unknown name throws
        // IllegalArgumentException and null throws NullPointerException, neither wrapped in
        // TransformerException.
        result = org.mule.module.s3.model.CORSRule.AllowedMethods.valueOf(((java.lang.String) src));
        return result;
    }

    public int getPriorityWeighting() {
        return weighting;
    }

    public void setPriorityWeighting(int weighting) {
        this.weighting = weighting;
    }
}
