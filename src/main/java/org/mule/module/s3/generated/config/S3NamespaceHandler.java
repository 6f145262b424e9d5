package org.mule.module.s3.generated.config;

import org.springframework.beans.factory.xml.NamespaceHandlerSupport;

/**
 * Registers the connector's definition parsers for its namespace.
 */
public class S3NamespaceHandler
    extends NamespaceHandlerSupport
{

    public void init() {
        registerBeanDefinitionParser("list-next-batch-of-versions", new ListNextBatchOfVersionsDefinitionParser());
    }

}
