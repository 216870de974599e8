/*
 * Creates a RouteResolver, runs the block on it as receiver, and returns it.
 */
package app.mock.core

inline fun buildRouteResolver(block: RouteResolver.() -> Unit) =
    RouteResolver().apply(block)
