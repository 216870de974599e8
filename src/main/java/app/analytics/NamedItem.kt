/*
 * Base for items that carry a name, which toString also returns.
 */
package app.analytics

abstract class NamedItem(@Suppress("MemberVisibilityCanPrivate") val name: String) {
    override fun toString(): String = name
}
