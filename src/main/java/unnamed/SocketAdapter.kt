/*
 * Contract for a TLS helper: whether it handles a socket and is available, reading the negotiated
 * protocol, and configuring TLS extensions.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

interface SocketAdapter {
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun isSupported(): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    /**
     * Configures TLS extensions on the [sslSocket].
     */
    fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String, protocols: List<Protocol>)
}
