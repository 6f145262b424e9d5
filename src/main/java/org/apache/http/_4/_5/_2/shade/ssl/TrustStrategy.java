package org.apache.http._4._5._2.shade.ssl;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * Allows for the creation of self-signed or simply non standard SSL connections.
 */
public interface TrustStrategy {

    /**
     * Determines whether the certificate chain can be trusted or not.
     *
     * @param chain the peer certificate chain
     * @param authType the authentication type based on the client certificate
     * @return {@code true} if the certificate can be trusted without verification by
     *   the underlying trust manager, {@code false} otherwise.
     * @throws CertificateException thrown if the certificate is not trusted or invalid.
     */
    boolean isTrusted(
            X509Certificate[] chain,
            String authType) throws CertificateException;
}
