/*
 * The base sheet's default inject casts the fragment component to this interface.
 */
package app.cancellation

/**
 * Implemented by the fragment component: gives the cancellation policy sheet its view model.
 */
interface CancellationPolicySheetInjector {
    fun inject(sheet: CancellationPolicyBottomSheet)
}
