/*
 * Shrinks and fades a shared logo at the spot where it stood in the start scene. Both capture
 * callbacks store x and y. createAnimator reads the start pair, moves the end view there, and then
 * returns one animator for scale and alpha.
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

/**
 * This transition places the logo at its start position, then scales it down
 * and fades it out.
 */
class LogoDisappearSharedTransition @Keep constructor(context: Context, attrs: AttributeSet) : Transition() {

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
        // Missing start or end values mean the logo is absent from one of the scenes, so nothing
        // animates.
        if (startValues == null || endValues == null) {
            return null
        }
        return endValues.view.let {
            // The end view is placed at the start coordinates at once, before the animator runs,
            // so it jumps there rather than gliding. The casts rely on the Floats stored during
            // capture.
            it.x = startValues.values["customer::logo::x"] as Float
            it.y = startValues.values["customer::logo::y"] as Float

            val proptys = PropertyValuesHolder.ofFloat(View.ALPHA,
                1f,
                0f)
            return@let ObjectAnimator.ofPropertyValuesHolder(it,
                PropertyValuesHolder.ofFloat(View.SCALE_X,
                    1f,
                    0.8f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y,
                    1f,
                    0.8f),
                proptys)
        }
    }

    companion object
}
