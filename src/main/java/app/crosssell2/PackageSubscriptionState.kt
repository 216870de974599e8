/*
 * Three package states; their declaration order fixes ordinals and compareTo order.
 */
package app.crosssell2

/**
 * Where the user stands with packages: only offered ones, one waiting for payment, or subscribed.
 */
enum class PackageSubscriptionState {
    OFFERING,
    PENDING_PAYMENT,
    SUBSCRIBED
}
