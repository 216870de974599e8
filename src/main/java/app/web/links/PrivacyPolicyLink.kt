/*
 * A UrlLink whose address defaults to the privacy policy page.
 */
package app.web.links

class PrivacyPolicyLink(url: String = "https://ridesharing.example/privacy-policy/") : UrlLink(url)
