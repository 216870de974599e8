/*
 * A single-method interface, so a lambda can serve as a matcher.
 */
package app.mock.matcher

/**
 * Decides whether a request's encoded URL path is one that a mock route answers.
 */
fun interface PathMatcher {
    fun matches(path: String): Boolean
}
