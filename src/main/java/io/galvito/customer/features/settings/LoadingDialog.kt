/*
 * Wraps an AlertDialog built from an inflated loading layout and ties it to a Lifecycle, so it is
 * dismissed when that lifecycle reaches ON_DESTROY. The constructor registers the observer and
 * builds the dialog at once, and show only sets the title text before displaying it.
 */
package io.galvito.customer.features.settings

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LoadingDialog constructor(
  private val activity: Activity,
  private val lifecycle: Lifecycle,
  private val isCancelable: Boolean = false,
) : LifecycleObserver {
  private val titleView: TextView
  private val dialog: AlertDialog

  init {
    lifecycle.addObserver(this)
    val view =
      activity.layoutInflater.inflate(io.galvito.presentation.R.layout.loading_dialog_layout, null)
    titleView = view.findViewById(io.galvito.presentation.R.id.title_tv)
    val builder = AlertDialog.Builder(activity)
    builder.setCancelable(isCancelable)
    builder.setView(view)
    dialog = builder.create()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  private fun onDestroy() {
    dismiss()
  }

  fun dismiss() {
    // Checking isShowing first makes dismiss a no-op on a hidden dialog, so onDestroy can call it
    // unconditionally.
    if (dialog.isShowing) {
      dialog.dismiss()
    }
  }

  fun isShowing(): Boolean = dialog.isShowing

  fun show(msg: String): LoadingDialog {
    titleView.text = msg
    dialog.show()
    // Returning this lets a caller create, show and keep the instance in one expression.
    return this
  }
}
