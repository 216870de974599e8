/*
 * Wraps a lambda as an animator listener that runs it whenever an animation ends.
 */
package io.galvito.customer.features.booking.confirm

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndCallback(
    private val action: () -> Unit
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        action.invoke()
    }
}
