package org.apache.http._4._5._2.shade.protocol;

import org.apache.http._4._5._2.shade.HttpRequestInterceptor;
import org.apache.http._4._5._2.shade.HttpResponseInterceptor;

/**
 * This interface represents a collection of ordered protocol interceptors.
 * <p>
 * Protocol interceptors
 * must implement the same synchronization requirements as required
 * from {@link HttpRequestInterceptor} and {@link HttpResponseInterceptor} interfaces.
 */
public interface HttpProcessor extends HttpRequestInterceptor, HttpResponseInterceptor {
}
