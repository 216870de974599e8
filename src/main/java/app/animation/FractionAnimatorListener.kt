/*
 * Turns each ValueAnimator frame into a 0..1 fraction, reversed when forward is false, and stores
 * it for interpolate before passing it to onFractionUpdate.
 */
package app.animation

import android.animation.ValueAnimator

internal abstract class FractionAnimatorListener(private val forward: Boolean) :
    ValueAnimator.AnimatorUpdateListener {
    private var fraction = 0f

    override fun onAnimationUpdate(anim: ValueAnimator) {
        fraction = if (forward) anim.animatedFraction else 1 - anim.animatedFraction
        onFractionUpdate(fraction)
    }

    fun interpolate(start: Float, end: Float): Float =
        start + fraction * end

    abstract fun onFractionUpdate(value: Float)
}
