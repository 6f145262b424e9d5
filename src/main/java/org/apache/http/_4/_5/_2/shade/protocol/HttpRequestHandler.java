package org.apache.http._4._5._2.shade.protocol;

import java.io.IOException;

import org.apache.http._4._5._2.shade.HttpException;
import org.apache.http._4._5._2.shade.HttpRequest;
import org.apache.http._4._5._2.shade.HttpResponse;

/**
 * HTTP request handlers are intended to encapsulate processing logic for
 * a particular request URI pattern sharing common semantics enforced by the
 * implementation.
 * <p>
 * Usually request handlers select an appropriate
 * content entity to be sent back to the client in the response message.
 * <p>
 * HTTP request handlers are expected to be stateless and have no expectations
 * about threading.
 *
 *
 */
public interface HttpRequestHandler {

    /**
     * Handle the HTTP request.
     *
     * @param request the HTTP request.
     * @param response the HTTP response.
     * @param context the HTTP execution context for the given request/response pair.
     *
     * @throws HttpException in case of an HTTP protocol violation.
     * @throws IOException in case of an I/O error.
     */
    void handle(
            HttpRequest request,
            HttpResponse response,
            HttpContext context) throws HttpException, IOException;

}
