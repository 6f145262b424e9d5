package org.apache.http._4._5._2.shade.protocol;

import org.apache.http._4._5._2.shade.HttpRequest;

/**
 * Generic HTTP request handler resolver used by server side protocol
 * dispatchers to obtain an instance of the request handler that corresponds
 * to the HTTP request.
 * <p>
 * HTTP request handler resolvers are expected to be stateless
 * and have no expectations about threading and class-loaders.
 *
 *
 */
public interface HttpRequestHandlerMapper {

    /**
     * Looks up a handler matching the given request.
     *
     * @param request HTTP request.
     * @return HTTP request handler matching the supplied request.
     */
    HttpRequestHandler lookup(HttpRequest request);

}
