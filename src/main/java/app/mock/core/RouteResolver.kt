/*
 * Maps path matchers to strings and looks up the value for a path.
 */
package app.mock.core

import app.mock.matcher.PathMatcher

class RouteResolver {

    private val routes = linkedMapOf<PathMatcher, String>()

    fun resolve(path: String): String? {
        // The earliest inserted matching entry wins; with no match the lookup returns null.
        val matchingPath = routes.keys.firstOrNull { it.matches(path) }
        return routes[matchingPath]
    }

}
