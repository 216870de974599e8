/*
 * Moves an expandable input view back to its position while collapsing it. Both capture callbacks
 * store the view's y, and createAnimator plays a View.Y move between the two stored values
 * together with collapseAnimator on the same view.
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
import io.galvito.customer.common.widget.inputviews.ExpandableInputView
import io.galvito.customer.common.widget.inputviews.collapseAnimator

class EpandableReturnTransition @Keep constructor(context: Context,
                                                  attrs: AttributeSet) : Transition() {
    private fun captureValues(transitionValues: TransitionValues) {
        transitionValues.values["customer::expandable::y"] = transitionValues.view.y
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator {
        val view = endValues?.view
        val y = View.Y

        // The Float casts require both captured values. Because the cast throws when endValues is
        // null, the compiler treats endValues as non-null afterwards, which lets the collapse call
        // read endValues.view directly.
        val animator = ObjectAnimator.ofFloat(view,
            y,
            startValues?.values?.get("customer::expandable::y") as Float,
            endValues?.values?.get("customer::expandable::y") as Float)
        // only the last flag is passed; the middle one keeps its default
        val animator2 = collapseAnimator(endValues.view as ExpandableInputView,
            animateHint = false)

        return AnimatorSet().apply {
            playTogether(animator2, animator)
        }
    }

    companion object
}
