/*
 * FragmentC implements this and casts the sheet to CrossSellPackagesBottomSheet before filling it.
 */
package app.crosssell

/**
 * Implemented by the fragment component: gives the commuter-package sheet its view model and
 * price formatter.
 */
interface CrossSellPackagesSheetInjector {
    fun inject(sheet: BaseBottomSheetFragment<*, *, *>)
}
