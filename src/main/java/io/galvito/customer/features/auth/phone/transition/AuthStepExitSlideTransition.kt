/*
 * Produces slide-and-fade animators that move views along the negative X axis. Visibility calls
 * onAppear or onDisappear, and each passes createSlideAnimator a direction flag.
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
 * Slides the view in from the left by 60dp while fading it in, and back out
 * to the left when it disappears.
 * */
class AuthStepExitSlideTransition
@Keep
constructor(context: Context, attributeSet: AttributeSet) : Visibility() {
    private fun createSlideAnimator(view: View, forward: Boolean): Animator {
        val distance =
            view.dpToPx(
                60f)

        // The distance is negated, so an appearing view starts one dpToPx(60f) step left of its
        // rest position and ends at 0, while a disappearing one ends at that left offset.
        val startTransX = if (forward) -distance else 0f
        val endTransX = if (forward) 0f else -distance
        val startAlpha = if (forward) 0f else 1f
        val endAlpha = if (forward) 1f else 0f

        val alpha = PropertyValuesHolder.ofFloat(View.ALPHA,
            startAlpha,
            endAlpha)

        val xProp = PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
            startTransX,
            endTransX)

        // One ObjectAnimator carries both holders, so the fade and the slide share the duration,
        // start delay and interpolator the transition applies.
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
