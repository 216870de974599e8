/*
 * Produces horizontal slide-and-fade animators for views entering or leaving a scene. Both
 * Visibility callbacks route to createSlideAnimator and differ only in its flag, so the exit is
 * the entry played backwards.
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
 * Slides the view in from the right by 60dp while fading it in, and back out
 * the same way when it disappears.
 * */
class AuthStepEnterSlideTransition
@Keep
constructor(context: Context, attributeSet: AttributeSet) : Visibility() {
    // With forward true the view goes from a translationX equal to the dpToPx(60f) distance down
    // to 0 and from alpha 0 to 1; with false it runs from 0 to that distance and from 1 to 0.
    private fun createSlideAnimator(view: View, forward: Boolean): Animator {
        val distance =
            view.dpToPx(
                60f)

        val startTransX = if (forward) distance else 0f
        val endTransX = if (forward) 0f else distance
        val startAlpha = if (forward) 0f else 1f
        val endAlpha = if (forward) 1f else 0f

        val alpha = PropertyValuesHolder.ofFloat(View.ALPHA,
            startAlpha,
            endAlpha)

        val xProp = PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
            startTransX,
            endTransX)

        return ObjectAnimator.ofPropertyValuesHolder(view,
            alpha,
            xProp)
    }

    override fun onAppear(
        sceneRoot: ViewGroup?,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator {
        return createSlideAnimator(view,
            true)
    }

    override fun onDisappear(
        sceneRoot: ViewGroup?,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator {
        return createSlideAnimator(view,
            false)
    }

    companion object
}
