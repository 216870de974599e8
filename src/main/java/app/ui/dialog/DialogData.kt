/*
 * Holds a dialog's text; either button text may be null.
 */
package app.ui.dialog

data class DialogData(
  val title: String,
  val message: String,
  val positiveButtonText: String?,
  val negativeButtonText: String?
)
