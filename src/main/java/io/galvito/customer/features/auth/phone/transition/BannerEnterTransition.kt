/*
 * Moves a shared banner vertically by the change in its height between two scenes. Both capture
 * callbacks record the height under PROP_H, and createAnimator turns the start-minus-end
 * difference into a translationY target.
 */
package io.galvito.customer.features.auth.phone.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.transition.Transition
import android.transition.TransitionValues
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep

/**
 * This transition is used `<share-element>` to take the real banner height
 * from the current view and move based on the next size of the banner.
 */
class BannerEnterTransition @Keep constructor(context: Context, attrs: AttributeSet) : Transition() {

    private fun captureValues(transitionValues: TransitionValues) {
        val view = transitionValues.view
        transitionValues.values[PROP_H] = view.height
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun createAnimator(sceneRoot: ViewGroup,
                                startValues: TransitionValues?,
                                endValues: TransitionValues?): Animator? {
        val view = endValues?.view
        val startHeight = startValues?.values?.get(PROP_H)
        val endHeight = endValues?.values?.get(PROP_H)

        return AnimatorSet().apply {
            // Example: a start height of 300 and an end height of 200 give a diffY of 100, so the
            // view moves from its current translationY to -100; a banner that grew gets a positive
            // target. Both heights must be present, because the Int casts fail on null.
            val diffY = ((startHeight as Int) - (endHeight as Int)).toFloat()
            playTogether(ObjectAnimator.ofFloat(view,
                View.TRANSLATION_Y,
                -diffY))
        }
    }

    companion object {
        private const val PROP_H = "customer::banner::h"
    }
}
