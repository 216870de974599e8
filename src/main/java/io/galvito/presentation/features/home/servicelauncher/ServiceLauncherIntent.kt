/*
 * Sealed intent hierarchy implementing Named, with a single initialization intent.
 */
package io.galvito.presentation.features.home.servicelauncher

import app.state.Named

sealed class ServiceLauncherIntent : Named {

    object OnInitialize : ServiceLauncherIntent()
}
