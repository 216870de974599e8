package app.ext

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

/**
 * Animates the show or hide of the view.
 *
 * @property visible Boolean to define animation's visibility, if "true", `VISIBLE`, otherwise `GONE`.
 * @property animationRes Animation resources R.anim to be applied.
 */
fun View.animateVisibility(
  visible: Boolean,
  animationRes: Int
) {
  val animation = AnimationUtils.loadAnimation(this.context, animationRes)
  animation.setAnimationListener(object : Animation.AnimationListener {
    // Showing at start makes the view visible before it animates in; hiding waits for the end so
    // the exit animation stays visible.
    override fun onAnimationStart(animation: Animation?) {
      if (visible) {
        this@animateVisibility.visible()
      }
    }

    override fun onAnimationEnd(animation: Animation?) {
      if (!visible) {
        this@animateVisibility.gone()
      }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

  })

  // startAnimation only affects drawing; the visibility changes above are what make the end state
  // stick.
  this.startAnimation(animation)
}
