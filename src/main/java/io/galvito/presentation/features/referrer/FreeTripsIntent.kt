/*
 * A single argument-free singleton that is itself the whole intent type.
 */
package io.galvito.presentation.features.referrer

import app.state.Named

object FreeTripsIntent : Named
