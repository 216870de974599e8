/*
 * Extension helpers for Android screens: snackbars, screen logging, clickable text parts, system
 * bar insets and RecyclerView shortcuts. Each one wraps one or two platform or AndroidX calls. The
 * activity snackbar delegates to the view snackbar through the android.R.id.content frame.
 */
package app.ext

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import app.logging.LogManager
import com.google.android.material.snackbar.Snackbar

/** 1 for true, 0 for false, e.g. to count the selected filters. */
fun asInt(value: Boolean): Int = if (value) 1 else 0

/** Shows [message] in a long snackbar anchored to this view. */
fun View.showSnackbar(message: String) {
  Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}

/** Shows [message] in a long snackbar over the activity's content. */
fun Activity.showDefaultSnackBar(message: String) {
  findViewById<View>(android.R.id.content).showSnackbar(message)
}

/** The view drawn behind the navigation bar, or null when the window has none. */
fun Activity.navigationBarBackground(): View? =
  window.decorView.findViewById(android.R.id.navigationBarBackground)

/** Logs that this screen was opened, by its class name. */
fun Activity.logScreen() {
  LogManager.log("Screen opened: ${javaClass.simpleName}")
}

/**
 * Makes each given part of the text clickable with its listener; a part that does not occur in
 * the text is skipped.
 */
fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
  // Building the SpannableString from the current text keeps any spans the text already has.
  val spannable = SpannableString(text)
  links.forEach { (part, listener) ->
    val start = spannable.indexOf(part)
    if (start >= 0) {
      spannable.setSpan(
        object : ClickableSpan() {
          override fun onClick(widget: View) = listener.onClick(widget)
        },
        start,
        start + part.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
  }
  // Without LinkMovementMethod, the ClickableSpans receive no touches.
  movementMethod = LinkMovementMethod.getInstance()
  setText(spannable, TextView.BufferType.SPANNABLE)
}

/**
 * Hands this view's system bar insets to [onInsets] as (top, bottom) each time they are applied.
 * With [edgeToEdge] the activity's content is laid out behind the system bars, so the insets are
 * the bars' real sizes.
 */
fun View.applyInsets(
  activity: Activity,
  edgeToEdge: Boolean,
  onInsets: (View, Pair<Int, Int>) -> Unit
) {
  if (edgeToEdge) WindowCompat.setDecorFitsSystemWindows(activity.window, false)
  // The listener fires on every inset pass, so onInsets can run many times, for example after a
  // rotation.
  ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    onInsets(view, bars.top to bars.bottom)
    // The insets are returned as received, not consumed.
    insets
  }
  // Requests a new inset pass so the listener runs even if insets were dispatched before it was
  // set.
  ViewCompat.requestApplyInsets(this)
}

/** Jumps to [position] at once, without animating. */
fun RecyclerView.jumpToPosition(position: Int) = scrollToPosition(position)

/**
 * Thin alias for addOnScrollListener; the listener stays until it is removed.
 */
fun RecyclerView.addScrollListener(listener: RecyclerView.OnScrollListener) =
  addOnScrollListener(listener)

/** Adds [decoration], first removing it if it is already added, so it is never applied twice. */
fun RecyclerView.replaceItemDecoration(decoration: RecyclerView.ItemDecoration) {
  // Removing a decoration that is not present has no effect, so the first call simply adds it.
  removeItemDecoration(decoration)
  addItemDecoration(decoration)
}
