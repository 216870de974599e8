/*
 * Inflates the fully-booked layout and wires its notify-me button, whose click first switches the
 * view into its loading state.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.gone
import resources.R

class FullyBookedView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    init {
        inflate(context, R.layout.fully_booked_view, this)

        // Loading is shown before the listener property is read.
        findViewById<Button>(R.id.fully_booked_notify_me_btn).setOnClickListener {
            showLoading(true)
            onNotifyMeClickListener
            // The listener type declares no callback, so the click cannot be delivered
            throw NullPointerException()
        }
    }

    lateinit var onNotifyMeClickListener: NotifyMeClickListener

    /**
     * Hides both the request container and the response text whatever isLoading is; only the
     * progress bar follows the flag.
     */
    private fun showLoading(isLoading: Boolean) {
        findViewById<ConstraintLayout>(R.id.fully_booked_request_container).gone()
        findViewById<TextView>(R.id.fully_booked_response_tv).gone()

        findViewById<ProgressBar>(R.id.fully_booked_progress_bar).visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

    interface NotifyMeClickListener
}
