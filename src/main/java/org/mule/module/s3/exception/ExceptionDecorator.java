/*
 * Always rethrows the given exception, keeping its message and cause: Amazon client failures
 * become S3ClientException, and everything else becomes S3Exception.
 */
package org.mule.module.s3.exception;

import com.amazonaws._1._11._21.shade.AmazonClientException;

public class ExceptionDecorator {

    public void handleException(Exception e)
        throws Exception
    {
        if (e instanceof AmazonClientException)
            throw new S3ClientException(e.getMessage(), e);
        throw new S3Exception(e.getMessage(), e);
    }

}
