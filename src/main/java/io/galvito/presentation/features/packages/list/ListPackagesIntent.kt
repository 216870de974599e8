/*
 * One intent object with no arguments, so every packages request is the same instance.
 */
package io.galvito.presentation.features.packages.list

import app.state.Named

/**
 * Intents of the packages list screen; ListPackages asks for the package options and the user's
 * own package.
 */
sealed class ListPackagesIntent : Named {
  object ListPackages : ListPackagesIntent()
}
