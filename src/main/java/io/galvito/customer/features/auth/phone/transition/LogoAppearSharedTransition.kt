/*
 * Fades in and enlarges a shared logo when it is present in both scenes. Both capture callbacks
 * record its x and y, and createAnimator animates fixed alpha and scale ranges once both value
 * sets exist.
 */
package io.galvito.customer.features.auth.phone.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.transition.Transition
import android.transition.TransitionValues
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep

class LogoAppearSharedTransition @Keep constructor(context: Context, attrs: AttributeSet) : Transition() {

    private fun captureValues(transitionValues: TransitionValues) {
        transitionValues.values["customer::logo::x"] = transitionValues.view.x
        transitionValues.values["customer::logo::y"] = transitionValues.view.y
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
        // A null value set means the view is missing from one of the scenes, so no animator is
        // created.
        if (startValues == null || endValues == null) {
            return null
        }
        return endValues.view.let {
            // Alpha runs from 0 to 1 while both scales run from 0.6 to 0.8, so the logo finishes
            // at 80% of its size, not at full size.
            return@let ObjectAnimator.ofPropertyValuesHolder(it,
                PropertyValuesHolder.ofFloat(View.ALPHA,
                    0f,
                    1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X,
                    0.6f,
                    0.8f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y,
                    0.6f,
                    0.8f)
            )
        }
    }

    companion object
}
