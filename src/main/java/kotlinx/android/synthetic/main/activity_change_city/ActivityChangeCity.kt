/*
 * Each top-level property calls findViewById on every read, with no caching, and casts to its
 * declared type. A view of another class fails on access.
 */
package kotlinx.android.synthetic.main.activity_change_city

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import io.galvito.customer.R

// The views of layout activity_change_city by id, as the Kotlin Android Extensions plugin
// (no longer served) generated them for an activity.

val Activity.toolbar: FrameLayout get() = findViewById(R.id.toolbar)
val Activity.backIv: ImageView get() = findViewById(R.id.backIv)
