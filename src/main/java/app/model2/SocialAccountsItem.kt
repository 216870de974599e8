/*
 * Pairs a social login provider with a mutable availability flag that starts false.
 */
package app.model2

data class SocialAccountsItem(
    val socialProvider: SocialLoginProvider,
    var isAvailable: Boolean = false
    )
