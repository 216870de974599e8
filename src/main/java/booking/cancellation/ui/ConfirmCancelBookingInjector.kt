/*
 * The one injection call the cancel-flow sheet base makes on attach, after casting its fragment
 * component.
 */
package booking.cancellation.ui

/**
 * Implemented by the fragment component: gives the cancel confirmation its view model and price
 * formatter.
 */
interface ConfirmCancelBookingInjector {
    fun inject(fragment: ConfirmCancelBookingFragment)
}
