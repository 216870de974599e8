/*
 * A UrlLink built from any address the caller supplies, with no default.
 */
package app.web.links

class CustomUrlLink(url: String) : UrlLink(url)
