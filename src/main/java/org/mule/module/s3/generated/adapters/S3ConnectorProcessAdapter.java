/*
 * Supplies a process template that runs an operation's callback directly, with this adapter as the
 * connector object.
 */
package org.mule.module.s3.generated.adapters;

import org.mule.api.MuleEvent;
import org.mule.api.devkit.ProcessAdapter;
import org.mule.api.devkit.ProcessTemplate;
import org.mule.api.processor.MessageProcessor;
import org.mule.security.oauth.callback.ProcessCallback;

/**
 * A <code>S3ConnectorProcessAdapter</code> is a wrapper around the S3 connector that runs each operation's callback on itself.
 * 
 */
public class S3ConnectorProcessAdapter
    extends S3ConnectorMetadataAdapter
    implements ProcessAdapter<S3ConnectorCapabilitiesAdapter>
{

    public<P> ProcessTemplate<P, S3ConnectorCapabilitiesAdapter> getProcessTemplate() {
        final S3ConnectorCapabilitiesAdapter object = this;
        return new ProcessTemplate<P, S3ConnectorCapabilitiesAdapter>() {


            public P execute(ProcessCallback<P, S3ConnectorCapabilitiesAdapter> processCallback, MessageProcessor messageProcessor, MuleEvent event)
                throws Exception
            {
                // The message processor and the event are ignored, and this template never
                // consults the callback's managed-exception list or its protection flag.
                return processCallback.process(object);
            }

        }
        ;
    }

}
