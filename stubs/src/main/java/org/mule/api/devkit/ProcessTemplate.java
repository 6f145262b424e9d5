package org.mule.api.devkit;

import org.mule.api.MuleEvent;
import org.mule.api.processor.MessageProcessor;
import org.mule.security.oauth.callback.ProcessCallback;

/** Stand-in for the toolkit's template that runs a callback on the module object. */
public interface ProcessTemplate<P, O> {

    P execute(ProcessCallback<P, O> processCallback, MessageProcessor messageProcessor, MuleEvent event)
        throws Exception;
}
