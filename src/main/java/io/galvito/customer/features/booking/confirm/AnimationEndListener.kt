/*
 * Runs the given callback when an animator ends, ignoring the other animator events.
 */
package io.galvito.customer.features.booking.confirm

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
