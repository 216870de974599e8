/*
 * Single-digit numeric EditText that draws its own underline, whose colour follows focus and whose
 * opacity rises during an entrance animation. Callers chain setAnimationDelay and then call
 * runWhenLaidOut, which starts runEntranceAnimation once the view has a size. The animators write
 * into fields and invalidate, and onDraw reads the alpha through drawUnderline.
 */
package io.galvito.customer.common.widget.inputviews

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import app.ext.alphaFromPercent
import app.ext.dpToPx
import app.resources.ColorRes

class UnderlineEditText constructor(
    context: Context
)
  : AppCompatEditText(context) {

  private val unfocusedColor = ResourcesCompat.getColor(resources, ColorRes.inactiveUnderline, null)
  private val focusedColor = ResourcesCompat.getColor(resources, ColorRes.accent, null)
  private var animatedHeight: Float = 0f
  /**
   * Underline paint alpha. It stays 0, so the line is invisible, until the entrance animation
   * raises it.
   */
  private var alpha: Int = 0
  private var lineOffset: Int = 0
  private var animationDelay = 0L

  private val thickPaint = Paint(Paint.ANTI_ALIAS_FLAG)
      .apply {
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(2.5f)
        alpha = 0
      }
  private val thinPaint = Paint(Paint.ANTI_ALIAS_FLAG)
      .apply {
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(1.5f)
        alpha = 0
      }

  /**
   * Accepts at most one digit from the number keyboard. Select-all on focus means typing into a
   * filled box replaces its digit instead of being rejected by the length filter.
   */
  init {
    isCursorVisible = false
    gravity = Gravity.CENTER
    inputType = InputType.TYPE_CLASS_NUMBER
    maxLines = 1
    setBackgroundResource(android.R.color.darker_gray)
    filters = arrayOf(InputFilter.LengthFilter(1))
    setSelectAllOnFocus(true)
    highlightColor = Color.BLUE
  }

  /**
   * Animates the underline alpha from 0 to the 38-percent value, and also animates lineOffset and
   * animatedHeight, with each update invalidating. h0 starts from the current height, so the view
   * must already be laid out. The set waits animationDelay, runs h0 and a1 together, and starts a0
   * 300 ms after the set begins.
   */
  private fun runEntranceAnimation() {
    val maxAlpha = alphaFromPercent(38)
    val a0 = ValueAnimator.ofInt(0, maxAlpha)
    val a1 = ValueAnimator.ofInt(0, maxAlpha)
    val h0 = ValueAnimator.ofFloat(height.toFloat(), height / 2f)
    a0.addUpdateListener {
      alpha = it.animatedValue as Int
      invalidate()
    }
    a1.addUpdateListener {
      lineOffset = it.animatedValue as Int
      invalidate()
    }
    h0.addUpdateListener {
      animatedHeight = it.animatedValue as Float
      invalidate()
    }
    AnimatorSet().apply {
      startDelay = animationDelay
      playTogether(h0, a1)
      play(a0).after(300)
    }.start()
  }

  private fun drawUnderline(canvas: Canvas) {
    val startX = dpToPx(8f)
    val startY = height - dpToPx(2.5f)
    val endX = width - dpToPx(8f)
    val endY = startY
    thickPaint.color = if (isFocused) focusedColor else unfocusedColor
    // Assigned after color because setting a colour also overwrites the paint's alpha.
    thickPaint.alpha = alpha
    canvas.drawLine(startX, startY, endX, endY, thickPaint)
  }

  /**
   * Returns this for chaining. The delay is read when the entrance animation is built, so it must
   * be set before runWhenLaidOut.
   */
  fun setAnimationDelay(delay: Long): UnderlineEditText {
    animationDelay = delay
    return this
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // The canvas arrives shifted by the text scroll. Translating back keeps the underline fixed
    // under the view instead of moving with the scrolled text.
    canvas.translate(scrollX.toFloat(), 0f)

    drawUnderline(canvas)

    text?.length
  }

  override fun onFocusChanged(
      focused: Boolean,
      direction: Int,
      previouslyFocusedRect: Rect?
  ) {
    // Redraws so the underline switches between its focused and unfocused colours.
    invalidate()
    super.onFocusChanged(focused, direction, previouslyFocusedRect)
  }

  /**
   * Animates at once if the view is laid out and no layout is pending. Otherwise it waits for the
   * next layout pass, and the listener removes itself so the animation runs only once.
   */
  fun runWhenLaidOut() {
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
      runEntranceAnimation()
    } else {
      addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
          v.removeOnLayoutChangeListener(this)
          runEntranceAnimation()
        }
      })
    }
  }

  companion object
}
