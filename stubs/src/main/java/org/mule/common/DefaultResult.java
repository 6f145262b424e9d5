/*
 * The five-argument constructor drops the failure type and cause, which the host's result keeps.
 */
package org.mule.common;

/** Stand-in for the host runtime's result. */
public class DefaultResult<T> implements Result<T> {

    private final T value;
    private final Status status;
    private final String message;

    public DefaultResult(T value) {
        this(value, Status.SUCCESS);
    }

    public DefaultResult(T value, Status status) {
        this(value, status, null);
    }

    public DefaultResult(T value, Status status, String message) {
        this.value = value;
        this.status = status;
        this.message = message;
    }

    public DefaultResult(T value, Status status, String message, FailureType failureType, Throwable cause) {
        this(value, status, message);
    }

    public T get() {
        return value;
    }

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
