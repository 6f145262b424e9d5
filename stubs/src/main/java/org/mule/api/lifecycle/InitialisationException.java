package org.mule.api.lifecycle;

import org.mule.api.MuleException;

/** Stand-in for the host runtime's exception of this name. */
public class InitialisationException extends MuleException {

    public InitialisationException(String message) {
        super(message);
    }
}
