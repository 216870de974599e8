/*
 * Shrinks, fades and lowers views that leave a scene, and restores views that enter one. Both
 * Visibility callbacks call createSinkAnimator, and its flag picks the target values.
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
class SinkDownTransition
@Keep
constructor(context: Context, attrs: AttributeSet) : Visibility(context, attrs) {

    private fun createSinkAnimator(view: View, isSinking: Boolean): Animator {
        val dis = if (isSinking) view.dpToPx(90f) else 0f
        // Each holder gets a single value, so it animates from the view's current value to that
        // target. Sinking ends at a translationY of dpToPx(90f), alpha 0 and scale 0; rising ends
        // at 0, 1 and 1.
        val t = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, dis)
        val dis2 = if (isSinking) 0f else 1f
        val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, dis2)
        val dis3 = if (isSinking) 0f else 1f
        val sx = PropertyValuesHolder.ofFloat(View.SCALE_X, dis3)
        val sy = PropertyValuesHolder.ofFloat(View.SCALE_Y, dis3)
        return ObjectAnimator.ofPropertyValuesHolder(view, t, alpha, sx, sy)
    }

    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues,
        endValues: TransitionValues,
    ): Animator {
        return createSinkAnimator(view, false)
    }

    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues,
        endValues: TransitionValues,
    ): Animator {
        return createSinkAnimator(view, true)
    }

    companion object
}
