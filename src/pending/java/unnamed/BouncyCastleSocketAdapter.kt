/*
 * Lets TLS code use sockets from the Bouncy Castle JSSE provider for ALPN. It recognises
 * BCSSLSocket, writes protocol names into the socket's parameters before the handshake and reads
 * back the negotiated protocol. FACTORY matches only when the Bouncy Castle runtime is supported.
 */
package unnamed

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return sslSocket is BCSSLSocket
    }

    override val isSupported: Boolean
        get() = BouncyCastleRuntime.Companion.isSupported()

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Sockets of other types are left unchanged, with no error.
        if (matchesSocket(sslSocket)) {
            val socket = sslSocket as BCSSLSocket
            val sslParameters = socket.parameters
            val applicationProtocols = TlsPlatform.Companion.alpnProtocolNames(protocols).toTypedArray()
            sslParameters.applicationProtocols = applicationProtocols
            // The edited parameters are written back so the new ALPN list takes effect on the
            // socket.
            socket.setParameters(sslParameters)
        }
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // The cast is unconditional, so a socket of any other type throws ClassCastException.
        val socket = sslSocket as BCSSLSocket

        val protocol = socket.applicationProtocol
        // Both null and an empty string mean no protocol was negotiated, and both give null.
        return if (protocol == null || protocol == "") null else protocol
    }

    companion object {
        val FACTORY: SocketAdapterFactory.Factory = object : SocketAdapterFactory.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                return BouncyCastleRuntime.Companion.isSupported() && sslSocket is BCSSLSocket
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return BouncyCastleSocketAdapter()
            }
        }
    }
}
