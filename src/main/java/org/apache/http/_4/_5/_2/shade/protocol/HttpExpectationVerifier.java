package org.apache.http._4._5._2.shade.protocol;

import org.apache.http._4._5._2.shade.HttpException;
import org.apache.http._4._5._2.shade.HttpRequest;
import org.apache.http._4._5._2.shade.HttpResponse;

/**
 * This interface can be used to implement verification of an expected behavior exhibited
 * by the client, dynamically generating a response to be send back to
 * the client at its discretion.
 *
 *
 * @see HttpRequestHandler
 * @see HttpRequestHandlerResolver
 */
public interface HttpExpectationVerifier {

    /**
     * Verifies that an expected behavior exhibited by the client is correct,
     * if correct generates a response to be send back to the client: either a
     * final response to be send back to the client at this point or an
     * intermediate response indicating that the client is supposed to continue.
     * If the response indicates an error condition all subsequent responses
     * will be suppressed.
     *
     * @param request the request to be verified.
     * @param response the response to be populated with the correct communication control.
     *  The structure of the response message passed to the method is guaranteed
     *  to be valid and consistent with the conventions and restrictions
     *  enforced by HTTP protocol.
     * @param context the actual processing context.
     * @throws HttpException in case of an HTTP protocol violation.
     */
    void verify (HttpRequest request, HttpResponse response, HttpContext context)
            throws HttpException;

}
