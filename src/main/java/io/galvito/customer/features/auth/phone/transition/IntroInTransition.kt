/*
 * Raises and fades in views as they appear, and leaves disappearing views unanimated.
 */
package io.galvito.customer.features.auth.phone.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.transition.TransitionValues
import android.transition.Visibility
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import app.ext.dpToPx
class IntroInTransition @Keep constructor(context: Context? = null, attrs: AttributeSet? = null) : Visibility() {

    override fun onAppear(
        sceneRoot: ViewGroup?,
        view: View?,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator? {
        view ?: return null

        return AnimatorSet().apply {
            val offset = view.dpToPx(24f)
            // Both animators start together: translationY runs from dpToPx(24f) below the rest
            // position to 0, and alpha runs from 0 to 1.
            playTogether(ObjectAnimator.ofFloat(view,
                View.TRANSLATION_Y,
                offset,
                0f),
                ObjectAnimator.ofFloat(view,
                    View.ALPHA,
                    0f,
                    1f))
        }
    }

    override fun onDisappear(
        sceneRoot: ViewGroup?,
        view: View?,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator? {
        // Returning null means the framework runs no animation for a view leaving the scene.
        return null
    }
}
