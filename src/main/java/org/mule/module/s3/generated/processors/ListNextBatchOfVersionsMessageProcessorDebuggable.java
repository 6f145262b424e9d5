package org.mule.module.s3.generated.processors;

/**
 * The list-next-batch-of-versions processor that hosts with a debugger get.
 */
public class ListNextBatchOfVersionsMessageProcessorDebuggable
    extends ListNextBatchOfVersionsMessageProcessor
{


    public ListNextBatchOfVersionsMessageProcessorDebuggable(String operationName) {
        super(operationName);
    }

}
