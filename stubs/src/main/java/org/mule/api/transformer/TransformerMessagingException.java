package org.mule.api.transformer;

import org.mule.api.MuleException;

/** Stand-in for the host runtime's exception of this name. */
public class TransformerMessagingException extends MuleException {

    public TransformerMessagingException(String message) {
        super(message);
    }
}
