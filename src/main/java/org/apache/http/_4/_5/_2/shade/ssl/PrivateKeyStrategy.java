package org.apache.http._4._5._2.shade.ssl;

import java.net.Socket;
import java.util.Map;

/**
 * This strategy is used to select an alias corresponding to a private
 * key and matching certificate chain that the server will use to
 * authenticate to the client.
 *
 */
public interface PrivateKeyStrategy {

    /**
     * Selects an alias from the provided map corresponding to a
     * private key and matching certificate chain that the server will use
     * to authenticate to the client.
     *
     * @param aliases map of available aliases with the alias name as key
     *                and the corresponding key details as value.
     * @param socket the currently active client socket. This parameter
     *               can be used to obtain additional information such as
     *               local and remote address.
     *
     * @return the selected alias or {@code null} if none matches
     */
    String chooseAlias(Map<String, PrivateKeyDetails> aliases, Socket socket);

}
