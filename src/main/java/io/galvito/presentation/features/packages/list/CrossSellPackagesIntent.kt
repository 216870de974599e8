/*
 * Closed set of cross-sell package intents: a singleton list request and abstract card and cash
 * subscribe intents.
 */
package io.galvito.presentation.features.packages.list

import app.state.Named

sealed class CrossSellPackagesIntent : Named {
  abstract class SubscribeToPackageUsingCardIntent : CrossSellPackagesIntent()
  abstract class SubscribeToPackageUsingCashIntent : CrossSellPackagesIntent()
  object ListPackages : CrossSellPackagesIntent()
}
