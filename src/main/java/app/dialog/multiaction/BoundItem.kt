/*
 * Pairs an inflated row view with the item it shows.
 */
package app.dialog.multiaction

import android.view.View

internal class BoundItem(val itemView: View, val item: Any?)
