package org.mule.common;

/** Stand-in for the host runtime's failure kinds. */
public enum FailureType {
    UNSPECIFIED
}
