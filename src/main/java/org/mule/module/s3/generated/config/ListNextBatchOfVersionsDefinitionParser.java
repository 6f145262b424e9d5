/*
 * Turns a list-next-batch-of-versions XML element into a prototype-scoped Spring bean definition
 * for the matching message processor. parse first picks the processor class from the running Mule
 * version and then requires a config-ref. It then builds the previousVersionListing property,
 * either from an object reference or from a nested child element. A nested element is expanded
 * into a VersionListingExpressionHolder, whose version summaries, owners and common prefixes come
 * from its own children through ParseDelegate callbacks. The finished definition goes through
 * setNoRecurseOnDefinition and attachProcessorDefinition and is then returned.
 */
package org.mule.module.s3.generated.config;

import org.mule.common.MuleVersion;
import org.mule.config.MuleManifest;
import org.mule.module.s3.generated.processors.ListNextBatchOfVersionsMessageProcessor;
import org.mule.module.s3.generated.processors.ListNextBatchOfVersionsMessageProcessorDebuggable;
import org.mule.module.s3.model.generated.holders.OwnerExpressionHolder;
import org.mule.module.s3.model.generated.holders.S3VersionSummaryExpressionHolder;
import org.mule.module.s3.model.generated.holders.VersionListingExpressionHolder;
import org.mule.security.oauth.config.AbstractDevkitBasedDefinitionParser;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.parsing.BeanDefinitionParsingException;
import org.springframework.beans.factory.parsing.Location;
import org.springframework.beans.factory.parsing.Problem;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.ParserContext;
import org.springframework.util.xml.DomUtils;
import org.w3c.dom.Element;

public class ListNextBatchOfVersionsDefinitionParser
    extends AbstractDevkitBasedDefinitionParser
{

    /**
     * Used only to report version problems when the processor class cannot be loaded.
     */
    private static Logger logger = LoggerFactory.getLogger(ListNextBatchOfVersionsDefinitionParser.class);

    /**
     * Returns a builder for the debuggable processor when atLeastBase accepts the version against
     * 3.8.0, and for the plain processor otherwise. For example, a runtime reporting 3.9.0 gets
     * ListNextBatchOfVersionsMessageProcessorDebuggable.
     */
    private BeanDefinitionBuilder getBeanDefinitionBuilder(ParserContext parserContext) {
        BeanDefinitionBuilder beanDefinitionBuilder = null;
        try {
            MuleVersion version = new MuleVersion(MuleManifest.getProductVersion());
            if (version.atLeastBase("3.8.0")) {
                beanDefinitionBuilder = BeanDefinitionBuilder.rootBeanDefinition(ListNextBatchOfVersionsMessageProcessorDebuggable.class.getName());
            } else {
                beanDefinitionBuilder = BeanDefinitionBuilder.rootBeanDefinition(ListNextBatchOfVersionsMessageProcessor.class.getName());
            }
            return beanDefinitionBuilder;
        } catch (NoClassDefFoundError e) {
            // Starts empty so the error message can still be built if reading the version fails
            // again; that failure is only logged.
            String muleVersion = "";
            try {
                muleVersion = MuleManifest.getProductVersion();
            } catch (Exception ex) {
                logger.error("Problem while reading mule version");
            }
            logger.error("Cannot launch the mule app, the @Processor [list-next-batch-of-versions] within the connector [s3] is not supported in mule " + muleVersion);
            // The original error is kept as the problem's cause, and the location points to the
            // configuration resource being read.
            throw new BeanDefinitionParsingException(new Problem("Cannot launch the mule app, the @Processor [list-next-batch-of-versions] within the connector [s3] is not supported in mule " + muleVersion, new Location(parserContext.getReaderContext().getResource()), null, e));
        }
    }

    /**
     * Throws BeanDefinitionParsingException when the processor class cannot be loaded or when
     * config-ref is absent.
     */
    public BeanDefinition parse(Element element, ParserContext parserContext) {
        BeanDefinitionBuilder beanDefinitionBuilder = getBeanDefinitionBuilder(parserContext);
        // The operation name is passed as the processor's first constructor argument.
        beanDefinitionBuilder.addConstructorArgValue("listNextBatchOfVersions");
        // Prototype scope makes Spring create a new processor instance for each request of this
        // bean, rather than sharing a singleton.
        beanDefinitionBuilder.setScope("prototype");
        // This check runs after the builder is created, so an unsupported Mule version is reported
        // before a missing config-ref.
        if (!this.hasAttribute(element, "config-ref")) {
            throw new BeanDefinitionParsingException(new Problem("It seems that the config-ref for @Processor [list-next-batch-of-versions] within the connector [s3] is null or missing. Please, fill the value with the correct global element.", new Location(parserContext.getReaderContext().getResource()), null));
        }
        this.parseConfigRef(element, beanDefinitionBuilder);
        // When parseObjectRef returns true, the nested-element parsing below is skipped entirely.
        if (!parseObjectRef(element, beanDefinitionBuilder, "previous-version-listing", "previousVersionListing")) {
            final BeanDefinitionBuilder previousVersionListingBuilder = BeanDefinitionBuilder.rootBeanDefinition(VersionListingExpressionHolder.class.getName());
            Element previousVersionListingChildElement = DomUtils.getChildElementByTagName(element, "previous-version-listing");
            // With neither a reference nor a child element, previousVersionListing is left unset.
            if (previousVersionListingChildElement!= null) {
                // Each version-summary under version-summaries becomes an
                // S3VersionSummaryExpressionHolder definition, and these are collected into the
                // versionSummaries list property.
                this.parseListAndSetProperty(previousVersionListingChildElement, previousVersionListingBuilder, "versionSummaries", "version-summaries", "version-summary", new ParseDelegate<BeanDefinition>() {


                    @Override
                    public BeanDefinition parse(Element element) {
                        BeanDefinitionBuilder builder = BeanDefinitionBuilder.rootBeanDefinition(S3VersionSummaryExpressionHolder.class);
                        parseProperty(builder, element, "bucketName", "bucketName");
                        parseProperty(builder, element, "key", "key");
                        parseProperty(builder, element, "versionId", "versionId");
                        parseProperty(builder, element, "lastModified", "lastModified");
                        // Owner follows the same rule as the listing: a true result from
                        // parseObjectRef skips the child element; otherwise an owner child is
                        // expanded into an OwnerExpressionHolder; with neither, owner stays unset.
                        if (!parseObjectRef(element, builder, "owner", "owner")) {
                            final BeanDefinitionBuilder _ownerBuilder = BeanDefinitionBuilder.rootBeanDefinition(OwnerExpressionHolder.class.getName());
                            Element _ownerChildElement = DomUtils.getChildElementByTagName(element, "owner");
                            if (_ownerChildElement!= null) {
                                parseProperty(_ownerBuilder, _ownerChildElement, "displayName", "displayName");
                                parseProperty(_ownerBuilder, _ownerChildElement, "id", "id");
                                builder.addPropertyValue("owner", _ownerBuilder.getBeanDefinition());
                            }
                        }
                        parseProperty(builder, element, "size", "size");
                        parseProperty(builder, element, "storageClass", "storageClass");
                        return builder.getBeanDefinition();
                    }

                }
                );
                // Common prefixes are kept as plain strings, one per common-prefix child.
                this.parseListAndSetProperty(previousVersionListingChildElement, previousVersionListingBuilder, "commonPrefixes", "common-prefixes", "common-prefix", new ParseDelegate<String>() {


                    @Override
                    public String parse(Element element) {
                        // DOM getTextContent joins the text of the element and all its descendants
                        // without parsing it, so an empty element yields an empty string.
                        return element.getTextContent();
                    }

                }
                );
                // Each scalar listing field is copied by parseProperty under the same name in XML
                // and in the holder property.
                parseProperty(previousVersionListingBuilder, previousVersionListingChildElement, "bucketName", "bucketName");
                parseProperty(previousVersionListingBuilder, previousVersionListingChildElement, "nextKeyMarker", "nextKeyMarker");
                parseProperty(previousVersionListingBuilder, previousVersionListingChildElement, "nextVersionIdMarker", "nextVersionIdMarker");
                parseProperty(previousVersionListingBuilder, previousVersionListingChildElement, "prefix", "prefix");
                parseProperty(previousVersionListingBuilder, previousVersionListingChildElement, "keyMarker", "keyMarker");
                parseProperty(previousVersionListingBuilder, previousVersionListingChildElement, "versionIdMarker", "versionIdMarker");
                parseProperty(previousVersionListingBuilder, previousVersionListingChildElement, "maxKeys", "maxKeys");
                parseProperty(previousVersionListingBuilder, previousVersionListingChildElement, "delimiter", "delimiter");
                parseProperty(previousVersionListingBuilder, previousVersionListingChildElement, "encodingType", "encodingType");
                // The holder is attached as a nested bean definition, not an instance, and is
                // built when the processor bean is created.
                beanDefinitionBuilder.addPropertyValue("previousVersionListing", previousVersionListingBuilder.getBeanDefinition());
            }
        }
        BeanDefinition beanDefinition = beanDefinitionBuilder.getBeanDefinition();
        setNoRecurseOnDefinition(beanDefinition);
        // The same definition is attached through the parser context and also returned to the
        // caller.
        attachProcessorDefinition(parserContext, beanDefinition);
        return beanDefinition;
    }

}
