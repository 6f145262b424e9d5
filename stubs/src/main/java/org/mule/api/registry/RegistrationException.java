package org.mule.api.registry;

import org.mule.api.MuleException;

/** Stand-in for the host runtime's exception of this name. */
public class RegistrationException extends MuleException {

    public RegistrationException(String message) {
        super(message);
    }
}
