/*
 * Typed lookups for the general help layout, one findViewById per read, so code that touches a
 * view repeatedly can hold it in a local. back_button also exists in the activity_ticket_comments
 * package with the same type, and only the import picks which id is searched.
 */
package kotlinx.android.synthetic.main.activity_general_help

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import io.galvito.customer.R

// The views of layout activity_general_help by id, as the Kotlin Android Extensions plugin
// (no longer served) generated them for an activity.

val Activity.back_button: ImageView get() = findViewById(R.id.back_button)
val Activity.title_tv: TextView get() = findViewById(R.id.title_tv)
val Activity.tickets_label: TextView get() = findViewById(R.id.tickets_label)
val Activity.tickets_text: TextView get() = findViewById(R.id.tickets_text)
val Activity.last_commented_ticket_title_tv: TextView get() = findViewById(R.id.last_commented_ticket_title_tv)
val Activity.last_commented_ticket_description_tv: TextView get() = findViewById(R.id.last_commented_ticket_description_tv)
/**
 * A ConstraintLayout Group: changing its visibility shows or hides every view it references at
 * once.
 */
val Activity.ticket_group: Group get() = findViewById(R.id.ticket_group)
val Activity.last_commented_ticket_group: Group get() = findViewById(R.id.last_commented_ticket_group)
val Activity.last_trip_tv: TextView get() = findViewById(R.id.last_trip_tv)
/**
 * ShimmerFrameLayout draws an animated placeholder over its children; startShimmer and stopShimmer
 * start and stop the effect.
 */
val Activity.last_trip_loading_layout: ShimmerFrameLayout get() = findViewById(R.id.last_trip_loading_layout)
val Activity.last_trip_view: LinearLayout get() = findViewById(R.id.last_trip_view)
val Activity.date_text: TextView get() = findViewById(R.id.date_text)
val Activity.time_text: TextView get() = findViewById(R.id.time_text)
val Activity.line_number_text: TextView get() = findViewById(R.id.line_number_text)
val Activity.pick_up_station_text: TextView get() = findViewById(R.id.pick_up_station_text)
val Activity.drop_off_station_text: TextView get() = findViewById(R.id.drop_off_station_text)
val Activity.status_tv: TextView get() = findViewById(R.id.status_tv)
val Activity.payment_method_tv: TextView get() = findViewById(R.id.payment_method_tv)
val Activity.price_tv: TextView get() = findViewById(R.id.price_tv)
/**
 * A second shimmer view, separate from last_trip_loading_layout, so each can be started or stopped
 * alone.
 */
val Activity.general_help_booking_help_loading: ShimmerFrameLayout get() = findViewById(R.id.general_help_booking_help_loading)
/**
 * Shows rows only after the activity sets a layout manager and an adapter on it.
 */
val Activity.general_help_recycler_view: RecyclerView get() = findViewById(R.id.general_help_recycler_view)
val Activity.chat_with_us_layout: LinearLayout get() = findViewById(R.id.chat_with_us_layout)
val Activity.chat_with_us_button: Button get() = findViewById(R.id.chat_with_us_button)
