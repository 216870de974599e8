/*
 * Calls visible() on its view once the animator starts, countering the invisible() call in
 * SlightSlideLeftTransition.onAppear.
 */
package io.galvito.customer.features.auth.phone.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.ext.visible
class ViewStartListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visible()
    }
}
