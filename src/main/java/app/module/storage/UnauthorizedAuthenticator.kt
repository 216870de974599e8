/*
 * Reacts to an authentication challenge by logging the session out and returning null, so OkHttp
 * gives up on the request rather than retrying it.
 */
package app.module.storage

import app.auth.ui.SessionResetter
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class UnauthorizedAuthenticator(
    private val unauthorizedHandler: SessionResetter
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        unauthorizedHandler.logout()
        return null
    }

    companion object
}
