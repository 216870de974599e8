package app.zalvotro

/**
 * Payload of WebViewState: the in-app data string the use case returns, which the web page
 * screen passes on as the user's auth token.
 */
data class BookingMessage(val userAuthToken: String)
