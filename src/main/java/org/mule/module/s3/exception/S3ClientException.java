package org.mule.module.s3.exception;

/**
 * An error that S3 or the SDK's client reported.
 */
public class S3ClientException extends S3Exception {

    public S3ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
