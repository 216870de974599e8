/*
 * Turns a no-argument lambda into an Animator listener that reacts only to the end event.
 */
package io.galvito.customer.features.booking.details

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Runs [onEnd] when an animation completes.
 */
class AnimationEndCallback(
    private val onEnd: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
