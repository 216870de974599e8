/*
 * Adds a TLS version check to OkHttp calls after they complete. The request runs first, then the
 * response's handshake is compared with the spec that Builder fixes, and a mismatch becomes an
 * SSLPeerUnverifiedException.
 */
package security

import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.Response
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * The TLS versions a response from the app's servers may have been negotiated with: [builder]
 * starts from OkHttp's modern TLS spec, and the interceptor it builds fails a response whose TLS
 * handshake used a version outside it. A plain-HTTP response has no handshake and passes.
 */
class TlsSpec private constructor(private val spec: ConnectionSpec) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val handshake = response.handshake ?: return response
        // A spec with no version list allows every version, so the response passes unchecked.
        val allowed = spec.tlsVersions ?: return response
        if (handshake.tlsVersion !in allowed) {
            // The response is closed before throwing because the caller never receives it.
            response.close()
            throw SSLPeerUnverifiedException("TLS version ${handshake.tlsVersion.javaName} is outside the spec")
        }
        return response
    }

    class Builder {
        /**
         * Builder has no setters, so every interceptor it builds checks against MODERN_TLS's
         * versions.
         */
        private val spec: ConnectionSpec = ConnectionSpec.MODERN_TLS

        fun build(): Interceptor = TlsSpec(spec)
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
