/*
 * Extensions on any Activity. Each read searches, afresh, whatever content view that activity has
 * set at that moment.
 */
package kotlinx.android.synthetic.main.activity_email

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import io.galvito.customer.R

// The views of layout activity_email by id, as the Kotlin Android Extensions plugin (no longer
// served) generated them for an activity.

val Activity.next_btn: Button get() = findViewById(R.id.next_btn)
val Activity.email_et: EditText get() = findViewById(R.id.email_et)
val Activity.error_tv: TextView get() = findViewById(R.id.error_tv)
