/*
 * Unchecked base for the connector's errors; it keeps a message and a cause.
 */
package org.mule.module.s3.exception;

public class S3Exception extends RuntimeException {

    public S3Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
