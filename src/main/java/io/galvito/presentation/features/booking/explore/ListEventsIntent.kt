/*
 * Declares one singleton intent that carries no payload and implements Named.
 */
package io.galvito.presentation.features.booking.explore

import app.state.Named

object ListEventsIntent : Named
