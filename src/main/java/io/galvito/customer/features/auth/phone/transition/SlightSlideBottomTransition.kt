/*
 * Slides views up into place while fading them in, and down and out when they leave, using the
 * dpToPx(90f) offset in both directions.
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
/**
 * Animates the incoming and outing views from bottom by 90 dp of their offsets.
 */
class SlightSlideBottomTransition
@Keep
constructor(context: Context, attrs: AttributeSet) : Visibility(context, attrs) {
    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues,
        endValues: TransitionValues,
    ): Animator {
        val dy = view.dpToPx(90f)
        // Single-value holders start from the current property value, so the view is first made
        // transparent and lowered; without this it would animate from whatever values it already
        // has.
        view.alpha = 0f
        view.translationY = dy
        return ObjectAnimator.ofPropertyValuesHolder(view,
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f)
        )
    }

    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues,
        endValues: TransitionValues,
    ): Animator {
        val dy = view.dpToPx(90f)
        // Nothing is preset here: the leaving view animates from its current alpha and
        // translationY to 0 and dy.
        return ObjectAnimator.ofPropertyValuesHolder(view,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, dy)
        )
    }

    companion object
}
