/*
 * Extensions on View, so each lookup searches only the given row's subtree, and rows of a list
 * never see each other's views.
 */
package kotlinx.android.synthetic.main.item_city.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import io.galvito.customer.R

// The views of layout item_city by id, as the Kotlin Android Extensions plugin
// (no longer served) generated them for a view holding the inflated row.

val View.cityNameTextView: TextView get() = findViewById(R.id.cityNameTextView)
val View.selected_button: ImageView get() = findViewById(R.id.selected_button)
