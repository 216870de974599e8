/*
 * Builds its ActivityComponentManager on the first generatedComponent call and returns the same
 * component after that; Kotlin's default lazy is synchronized, so concurrent first calls still
 * build only one.
 */
package io.galvito.customer.features.booking.travel.tripMap

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the expanded trip map: the activity itself is injected with nothing, but it holds the
 * activity component that its trip map and map fragments are injected from.
 */
abstract class ExpandedTravelMapBaseActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
