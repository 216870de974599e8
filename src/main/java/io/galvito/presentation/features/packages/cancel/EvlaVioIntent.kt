package io.galvito.presentation.features.packages.cancel

import app.state.Named

/** Cancels the rider's package subscription [packageId] (the subscription's id). */
data class EvlaVioIntent(val packageId: String) : Named
