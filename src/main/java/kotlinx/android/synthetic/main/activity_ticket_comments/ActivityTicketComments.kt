/*
 * Typed lookups for the ticket comments layout, one findViewById per read. back_button shares its
 * name and type with the one in activity_general_help's package; as both are Activity extensions,
 * only the import tells them apart.
 */
package kotlinx.android.synthetic.main.activity_ticket_comments

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.galvito.customer.R

// The views of layout activity_ticket_comments by id, as the Kotlin Android Extensions plugin
// (no longer served) generated them for an activity.

val Activity.cl_ticket_comments: LinearLayout get() = findViewById(R.id.cl_ticket_comments)
val Activity.back_button: ImageView get() = findViewById(R.id.back_button)
val Activity.ticket_title: TextView get() = findViewById(R.id.ticket_title)
val Activity.ticket_description: TextView get() = findViewById(R.id.ticket_description)
val Activity.ticket_comments_rv: RecyclerView get() = findViewById(R.id.ticket_comments_rv)
/**
 * This bar and paginated_comments_pb are separate views, so a first load and a later load can show
 * progress independently.
 */
val Activity.all_comments_pb: ProgressBar get() = findViewById(R.id.all_comments_pb)
val Activity.paginated_comments_pb: ProgressBar get() = findViewById(R.id.paginated_comments_pb)
val Activity.tv_closed_ticket: TextView get() = findViewById(R.id.tv_closed_ticket)
val Activity.cl_submit_bar: LinearLayout get() = findViewById(R.id.cl_submit_bar)
/**
 * Its text is the EditText's live Editable, which keeps changing as the user types.
 */
val Activity.et_ticket_text: EditText get() = findViewById(R.id.et_ticket_text)
val Activity.btn_submit: Button get() = findViewById(R.id.btn_submit)
val Activity.fl_loading: FrameLayout get() = findViewById(R.id.fl_loading)
