/*
 * Pairs the package-list state with the purchase state, passing them to DualStateHolder as first
 * and second. The view model replaces one half at a time with copy.
 */
package app.crosssell2

import app.states.pair.DualStateHolder
import app.subscription.SubscribeToPackageUsingInternalPaymentMethodViewState

data class CrossSellPackagesViewState(
    val crossSellPackagesListViewState: CrossSellPackagesListViewState,
    val subscribeToPackageUsingInternalPaymentMethodViewState: SubscribeToPackageUsingInternalPaymentMethodViewState,
) : DualStateHolder(
    first = crossSellPackagesListViewState,
    second = subscribeToPackageUsingInternalPaymentMethodViewState,
)
