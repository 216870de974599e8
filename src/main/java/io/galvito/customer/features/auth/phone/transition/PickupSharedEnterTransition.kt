/*
 * Extends ChangeBounds to animate a shared element whose layout moves vertically, recording each
 * view's y alongside the usual bounds. createAnimator compares the captured start and end y to
 * pick a direction. When the view rises, the bounds change runs with the or label's slide, then
 * the login button fades in. When it falls, the bounds change and a fade-out run together.
 */
package io.galvito.customer.features.auth.phone.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.transition.ChangeBounds
import android.transition.TransitionValues
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import resources.R

class PickupSharedEnterTransition @Keep constructor(context: Context, attributeSet: AttributeSet) : ChangeBounds(context, attributeSet) {

    /**
     * Hides the view as soon as the parent bounds animation starts, so the button stays invisible
     * during the move and the later fade-in starts from transparent.
     */
    class AlphaResetListener(private val view: View?) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            view?.alpha = 0f
        }
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        super.captureStartValues(transitionValues)
        recordYPosition(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        super.captureEndValues(transitionValues)
        recordYPosition(transitionValues)
    }

    /**
     * Both captures store view.y under Y_PROP, which createAnimator compares to choose the
     * direction.
     */
    private fun recordYPosition(transitionValues: TransitionValues) {
        transitionValues.view.let { view ->
            transitionValues.values[Y_PROP] = view.y
        }
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {

        val parentAnims = super.createAnimator(sceneRoot, startValues, endValues)

        val thisView = endValues?.view?.findViewById<View>(R.id.facebookLoginButton)
        val orView = endValues?.view?.findViewById<View>(R.id.orLabel)

        // A null start or end value, or one with no recorded Y_PROP, gives no animator.
        val startY = startValues?.values?.get(Y_PROP) as? Float ?: return null
        val endY = endValues?.values?.get(Y_PROP) as? Float ?: return null

        // Y grows downward, so a start of 400 and an end of 120 counts as moving up.
        val movingUp = startY > endY

        if (movingUp) {
            parentAnims?.addListener(AlphaResetListener(thisView))
        }

        val fadeAnim =
            if (movingUp) ObjectAnimator.ofFloat(thisView, View.ALPHA, 0f, 1f)
            else ObjectAnimator.ofFloat(thisView, View.ALPHA, 1f, 0f)

        val innerAnims = AnimatorSet()
        if (movingUp) {
            // With a scene 800 tall and a label 40 tall, the value runs from 420 to 0, so
            // translationY goes from -420 to 0.
            orView?.let {
                // Slides the label up from the vertical centre of the scene to its resting place.
                val orViewAnim = ValueAnimator.ofFloat(
                    ((endValues?.view?.measuredHeight?.div(2) ?: 0) +
                        it.measuredHeight.div(2)).toFloat(),
                    0f
                )
                orViewAnim.addUpdateListener {
                    val value = it.animatedValue as Float
                    orView.translationY = -value
                }
                innerAnims.playTogether(listOfNotNull(parentAnims, orViewAnim))
            }
        }

        val outerAmins = AnimatorSet()
        // When falling, both animations start at once; when rising, the inner set finishes before
        // the fade-in begins.
        if (!movingUp) outerAmins.playTogether(listOfNotNull(parentAnims, fadeAnim))
        else outerAmins.playSequentially(innerAnims, fadeAnim)

        return outerAmins
    }

    companion object {
        private const val Y_PROP = "Y_PROP"
    }
}
