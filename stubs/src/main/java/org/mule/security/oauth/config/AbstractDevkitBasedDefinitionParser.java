package org.mule.security.oauth.config;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.ManagedList;
import org.springframework.beans.factory.xml.BeanDefinitionParser;
import org.springframework.beans.factory.xml.ParserContext;
import org.springframework.util.StringUtils;
import org.springframework.util.xml.DomUtils;
import org.w3c.dom.Element;

/** Stand-in for the toolkit's definition parser base, on Spring's API. */
public abstract class AbstractDevkitBasedDefinitionParser implements BeanDefinitionParser {

    public interface ParseDelegate<T> {

        T parse(Element element);
    }

    protected boolean hasAttribute(Element element, String attributeName) {
        return StringUtils.hasText(element.getAttribute(attributeName));
    }

    protected void parseConfigRef(Element element, BeanDefinitionBuilder builder) {
        builder.addPropertyReference("moduleObject", element.getAttribute("config-ref"));
    }

    protected boolean parseObjectRef(Element element, BeanDefinitionBuilder builder, String elementName, String propertyName) {
        String ref = element.getAttribute(elementName + "-ref");
        if (!StringUtils.hasText(ref)) {
            return false;
        }
        if (ref.startsWith("#[")) {
            builder.addPropertyValue(propertyName, ref);
        } else {
            builder.addPropertyReference(propertyName, ref);
        }
        return true;
    }

    protected void parseListAndSetProperty(Element element, BeanDefinitionBuilder builder, String fieldName, String parentElementName, String childElementName, ParseDelegate<?> parserDelegate) {
        Element parent = DomUtils.getChildElementByTagName(element, parentElementName);
        if (parent != null) {
            ManagedList<Object> values = new ManagedList<Object>();
            for (Element child : DomUtils.getChildElementsByTagName(parent, childElementName)) {
                values.add(parserDelegate.parse(child));
            }
            builder.addPropertyValue(fieldName, values);
        }
    }

    protected void parseProperty(BeanDefinitionBuilder builder, Element element, String attributeName, String propertyName) {
        if (hasAttribute(element, attributeName)) {
            builder.addPropertyValue(propertyName, element.getAttribute(attributeName));
        }
    }

    protected void setNoRecurseOnDefinition(BeanDefinition definition) {
        definition.setAttribute("noRecurse", Boolean.TRUE);
    }

    /**
     * Inside another bean definition this does nothing, so the processor is never attached to its
     * parent, unlike the toolkit's parser.
     */
    protected void attachProcessorDefinition(ParserContext parserContext, BeanDefinition definition) {
        if (parserContext.getContainingBeanDefinition() == null) {
            parserContext.getReaderContext().registerWithGeneratedName(definition);
        }
    }
}
