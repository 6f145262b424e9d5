package org.mule.common;

/** Stand-in for the host runtime's result: a value, a status and a message. */
public interface Result<T> {

    enum Status {
        SUCCESS,
        FAILURE
    }

    T get();

    Status getStatus();

    String getMessage();
}
