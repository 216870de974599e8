/*
 * Hosts one InputField in a frame and animates it between a collapsed state, where the field
 * starts hidden, and an expanded state, where the hint moves up, the bar grows and takes the
 * accent colour, and the field fades in. expand and collapse ignore repeat or overlapping calls
 * and build a ValueAnimator through createAnimator. The animator's start callback flips expanded
 * and passes childState to the child, and ExpandProgressListener applies each frame. barView and
 * hintView are lateinit and read on every frame, so subclasses must assign them before any
 * animation runs.
 */
package io.galvito.customer.common.widget.inputviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.animation.ArgbEvaluatorHolder
import app.animation.FractionAnimatorListener
import app.animation.InterpolatorHolder
import app.ext.dpToPx
import app.resources.ColorRes

abstract class CollapsibleInputView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

  init {
    setBackgroundColor(Color.TRANSPARENT)
  }

  protected lateinit var barView: View
  protected lateinit var hintView: TextView
  protected lateinit var disabledView: View
  protected var child: InputField? = null

  private var onExpandStart: (() -> Unit)? = null
  private var onExpandEnd: (() -> Unit)? = null
  private var onCollapseStart: (() -> Unit)? = null
  private var onCollapseEnd: (() -> Unit)? = null

  private val startColor = ResourcesCompat.getColor(resources, ColorRes.inactiveBar, null)
  private val endColor = ResourcesCompat.getColor(resources, ColorRes.accent, null)

  var expanded = false

  /**
   * Any InputField becomes child, and its layout params are replaced with full-width, wrap-height,
   * vertically centred params inset 16dp at the start. The field starts fully transparent. Adding
   * a second InputField only repoints child to it. All other views pass through unchanged.
   */
  override fun addView(view: View?, index: Int, params: ViewGroup.LayoutParams?) {
    when (view) {
      is InputField -> {
        child = view
        val fieldParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_VERTICAL
        ).apply {
          marginStart = dpToPx(16f).toInt()
        }
        view.layoutParams = fieldParams
        view.alpha = 0f
        super.addView(view, index, fieldParams)
      }
      else -> super.addView(view, index, params)
    }
  }

  /**
   * Applies one frame of the transition. Every property is recomputed from the current fraction,
   * so a frame does not depend on earlier ones. The bar colour is blended between the inactive and
   * accent colours by the shared ArgbEvaluator.
   */
  internal inner class ExpandProgressListener(forward: Boolean) : FractionAnimatorListener(forward) {
    override fun onFractionUpdate(fraction: Float) {
      barView.scaleY = interpolate(1f, 1.09090909f)
      barView.setBackgroundColor(argbEvaluator.evaluate(fraction, startColor, endColor) as Int)
      hintView.textSize = interpolate(19f, -6f)
      hintView.translationY = interpolate(0f, -dpToPx(14f))
      child?.inputView?.apply {
        translationY = interpolate(0f, this@CollapsibleInputView.dpToPx(14f))
        alpha = interpolate(0f, 1f)
      }
    }
  }

  /**
   * True from animation start to end. While it is set, expand and collapse return early, so a
   * request made during a transition is dropped, not queued.
   */
  private var animating = false

  /**
   * expanding only selects the listener's direction. The state change itself happens in
   * onAnimationStart.
   */
  fun createAnimator(
      expanding: Boolean,
      childState: Boolean = true
  ): ValueAnimator {
    return ValueAnimator.ofFloat(0f, 1f).apply {
      addUpdateListener(ExpandProgressListener(expanding))
      addListener(object : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
          animating = true
          // expanded is toggled rather than set from expanding, so it matches the requested
          // direction only because expand and collapse check it first. It already holds the target
          // state while frames run.
          expanded = !expanded
          if (expanded) {
            // The same childState flag goes to setRequired when expanding and to setError when
            // collapsing.
            child?.setRequired(childState)
            onExpandStart?.invoke()
          } else {
            child?.setError(childState)
            onCollapseStart?.invoke()
          }
        }

        override fun onAnimationEnd(animation: Animator) {
          animating = false
          if (expanded) {
            onExpandEnd?.invoke()
          } else {
            onCollapseEnd?.invoke()
          }
        }
      })
      duration = 300
      interpolator = expandInterpolator
    }
  }

  fun collapse(animate: Boolean = true, childState: Boolean = true) {
    if (animating) return
    if (!expanded) return
    // With duration 0 the start and end callbacks still fire, so the state flip and the callbacks
    // also happen for non-animated changes.
    createAnimator(false, childState).apply { if (!animate) duration = 0 }.start()
  }

  fun expand(animate: Boolean = true, childState: Boolean = true) {
    if (animating) return
    if (expanded) return
    createAnimator(true, childState).apply { if (!animate) duration = 0 }.start()
  }

  fun expandNoAnimation(childState: Boolean = true) {
    expand(false, childState)
  }

  companion object {
    private val expandInterpolator = InterpolatorHolder.INSTANCE.accelerateDecelerate
    private val argbEvaluator = ArgbEvaluatorHolder.INSTANCE.evaluator
  }
}
