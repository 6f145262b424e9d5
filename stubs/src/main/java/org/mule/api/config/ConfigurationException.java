package org.mule.api.config;

import org.mule.api.MuleException;

/** Stand-in for the host runtime's exception of this name. */
public class ConfigurationException extends MuleException {

    public ConfigurationException(String message) {
        super(message);
    }
}
