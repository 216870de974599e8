/*
 * One-object intent set: the screen makes a single request that takes no parameters.
 */
package io.galvito.presentation.features.booking.explore

import app.state.Named

/**
 * Asks the explore screen for its featured content; every request loads the same content.
 */
sealed class ExploreIntent : Named {
    object Initialize : ExploreIntent()
}
