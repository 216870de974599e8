package app.ext

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import app.dialog.multiaction.DividerDecoration
import app.resources.DrawableIds

inline fun View.showToast(
  msg: String,
  duration: Int = Toast.LENGTH_SHORT
) {
  Toast.makeText(this.context, msg, duration).show()
}

/**
 * Adds a divider.
 */
inline fun RecyclerView.addDivider() {
  val dividerDrawable = AppCompatResources.getDrawable(this.context, DrawableIds.divider)
  // Throws if the drawable resource cannot be loaded.
  this.addItemDecoration(DividerDecoration(dividerDrawable!!))
}

/**
 * returns size in pixel for the provide value in dp.
 *
 * @param dp the size in dp units.
 */
inline fun View.dpToPx(dp: Float): Float {
  return this.context.toPx(dp)
}

/**
 * returns size in pixel for the provide integer value of dp.
 *
 * @param dp the size in dp units.
 */
inline fun View.intDpToPx(dp: Int): Float {
  return dpToPx(dp.toFloat())
}

/**
 * Transforms the provided alpha percentage to integer from 0-255 to apply it to
 * a color.
 *
 * @return integer value of the alpha percentage out of 255.
 */
inline fun View.alphaFromPercent(percentage: Int): Int {
  // Integer division truncates: 50 gives 127, 100 gives 255. Values outside 0-100 are not clamped.
  return (percentage * 255) / 100
}

/**
 * Make the view disabled.
 */
inline fun View.disable() {
  this.isEnabled = false
}

/**
 * Dispatches the provided insets to each child view and returns true if any child
 * consumed them.
 */
inline fun ViewGroup.dispatchInsetsToChildren(insets: WindowInsetsCompat): Boolean {
  val numChildren = this.childCount
  var consumed = false

  // Every child is offered the same insets even after one consumes them, so consumption does not
  // stop dispatch to later siblings.
  for (idx in 0 until numChildren) {
    if (ViewCompat.dispatchApplyWindowInsets(this.getChildAt(idx), insets).isConsumed) {
      consumed = true
    }
  }

  return consumed
}

/**
 * Make this layout compatible with the fullscreen mode.
 */
inline fun View.setFullscreenLayout() {
  this.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

/**
 * Make the view enabled.
 */
inline fun View.enable() {
  this.isEnabled = true
}

/**
 * Returns the string associated with the provided stringId using the context of the view.
 *
 * @param stringId The resource id to get the string associated with.
 */
inline fun View.getString(stringId: Int): String {
  return this.context.getString(stringId)
}

/**
 * Hides the keyboard from the window of this view.
 */
inline fun View.hideKeyboard() {
  val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  imm.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * @return true if view is visible.
 */
inline fun View.isVisible(): Boolean {
  return this.visibility == View.VISIBLE
}

/** Made view gone. */
inline fun View.gone() {
  this.visibility = View.GONE
}

/** Made view invisible. */
inline fun View.invisible() {
  this.visibility = View.INVISIBLE
}

/** Made view visible. */
inline fun View.visible() {
  this.visibility = View.VISIBLE
}

/**
 * Runs the provided action after the provided delay in milliseconds.
 */
fun View.postDelayed(
  delay: Long,
  action: () -> Unit
): Boolean {
  return this.postDelayed({ action() }, delay)
}

/**
 * Sets the clicks to have a delay between them.
 *
 * @param clickCooldownDelay The delay between clicks in milliseconds(Default time is 1 second).
 * @param clickCallback The actions that will be executed after the click.
 */
fun View.setOnClickCoolDownListener(
  clickCooldownDelay: Long = 1000L,
  clickCallback: () -> Unit
) {
  this.setOnClickListener {
    // The view is disabled before the callback runs so a second tap during the callback or the
    // cooldown is ignored.
    disable()
    clickCallback()
    // Re-enables after the delay even if the callback disabled the view itself.
    postDelayed({
      enable()
    }, clickCooldownDelay)
  }
}

/**
 *  Sets the enabled state of all views within the [Group]
 */
inline fun Group.setGroupEnabled(enabled: Boolean) {
  referencedIds.forEach { id ->
    this.rootView.findViewById<View>(id)!!.isEnabled = enabled
  }
}

/**
 * Shows the keyboard in the provided view with the context linking to the view.
 */
inline fun View.showKeyboard() {
  // Focus in touch mode is required for requestFocus to succeed on touch devices before the
  // keyboard is shown.
  this.isFocusableInTouchMode = true
  this.requestFocus()
  val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

/**
 * @param enabled Sets the strike through enabled or disabled.
 * @see TextView
 */
inline fun TextView.setStrikeThrough(enabled: Boolean) {
  paintFlags = if (enabled) {
    this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
  } else {
    // Clears only the strike-through bit and keeps the other paint flags.
    this.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
  }
}
