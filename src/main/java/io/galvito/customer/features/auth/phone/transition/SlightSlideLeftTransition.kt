/*
 * Animates views entering or leaving a scene: appearing views fade in while sliding from 24dp
 * right back to rest, and disappearing views fade out while drifting 24dp right.
 */
package io.galvito.customer.features.auth.phone.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.transition.TransitionValues
import android.transition.Visibility
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import app.ext.dpToPx
import app.ext.invisible
class SlightSlideLeftTransition @Keep constructor(context: Context, attributeSet: AttributeSet) :
    Visibility(context, attributeSet) {

    companion object {
        const val ALPHA_START = 0
        const val ALPHA_END = 1
        const val TRANSLATION_DP = 24f
        const val TRANSLATION_START = 0f
    }

    override fun onAppear(
        sceneRoot: ViewGroup,
        view:
        View,
        startValues:
        TransitionValues,
        endValues: TransitionValues
    ): Animator {
        // The start state is set before animating, and the view stays invisible until
        // ViewStartListener sees the animator start; the single-value translation holder animates
        // from this offset to 0.
        val translation = view.dpToPx(TRANSLATION_DP)
        view.alpha = ALPHA_START.toFloat()
        view.translationX = translation
        view.invisible()

        return ObjectAnimator.ofPropertyValuesHolder(
            view,

            PropertyValuesHolder
                .ofFloat(View.ALPHA, ALPHA_START.toFloat(), ALPHA_END.toFloat()),

            PropertyValuesHolder
                .ofFloat(View.TRANSLATION_X, TRANSLATION_START)
        ).apply { addListener(ViewStartListener(view)) }
    }

    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues,
        endValues: TransitionValues
    ): Animator {
        // Single-value holders take the current alpha and translation as start values, so fading
        // and sliding begin wherever the view is.
        val translation = view.dpToPx(TRANSLATION_DP)


        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.ALPHA, ALPHA_START.toFloat()),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, translation)
        )
    }
}
