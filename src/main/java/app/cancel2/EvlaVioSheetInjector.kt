/*
 * Accepts any BottomSheetState; BottomSheetState.inject casts the component to this interface.
 */
package app.cancel2

/** Implemented by the fragment component: gives the package-cancel sheet its view model and price formatter. */
interface EvlaVioSheetInjector {
    fun inject(sheet: BottomSheetState<*, *, *>)
}
