package org.apache.http._4._5._2.shade.protocol;

/**
 * Request handler resolver used by server side protocol dispatchers
 * to obtain an instance of the request handler that corresponds
 * to the given request URI.
 *
 * @see HttpRequestHandler
 *
 * @deprecated use {@link HttpRequestHandlerMapper}
 *
 */
@Deprecated
public interface HttpRequestHandlerResolver {

    /**
     * Looks up a handler matching the given request URI.
     *
     * @param requestURI the request URI
     * @return HTTP request handler matching the given URI or {@code null} if
     * no match is found.
     */
    HttpRequestHandler lookup(String requestURI);

}
