/*
 * A UrlLink whose address defaults to the terms page.
 */
package app.web.links

class TermsLink(url: String = "https://ridesharing.example/terms/") : UrlLink(url)
