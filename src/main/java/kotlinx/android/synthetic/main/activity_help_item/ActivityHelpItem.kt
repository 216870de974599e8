/*
 * Typed lookups for the help item layout, one findViewById per read. loading_layout also exists in
 * the fragment_update_email package as a Fragment extension, so the receiver and the import decide
 * which one is called.
 */
package kotlinx.android.synthetic.main.activity_help_item

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.galvito.customer.R

// The views of layout activity_help_item by id, as the Kotlin Android Extensions plugin
// (no longer served) generated them for an activity.

val Activity.back_iv: ImageView get() = findViewById(R.id.back_iv)
val Activity.screen_title_tv: TextView get() = findViewById(R.id.screen_title_tv)
val Activity.help_item_recycler_view: RecyclerView get() = findViewById(R.id.help_item_recycler_view)
val Activity.loading_layout: FrameLayout get() = findViewById(R.id.loading_layout)
