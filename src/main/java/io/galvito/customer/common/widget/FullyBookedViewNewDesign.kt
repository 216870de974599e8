/*
 * Inflates the shared loading-state layout and moves it between three states: request container,
 * progress spinner and response text. A notify-me click enters loading and then calls the
 * listener. showResponseText hides the spinner and shows the response text, and
 * showRequestContainer brings the request back.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.LoadingStateBinding
import app.ext.gone
import app.ext.visible
import resources.R

class FullyBookedViewNewDesign(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    /**
     * Must be assigned before the action button is clicked; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onNotifyMeClickListener: NotifyMeClickListener
    var binding: LoadingStateBinding

    init {
        inflate(context, R.layout.loading_state, this)
        binding = LoadingStateBinding.bind(this)
        binding.actionButton.setOnClickListener {
            showLoading(true)
            onNotifyMeClickListener.onNotifyMeClick()
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding.apply {
            fullyBookedRequestContainer.gone()
            fullyBookedResponseTv.gone()
            progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Leaves the progress bar's visibility as it is.
     */
    fun showRequestContainer() {
        binding.apply {
            fullyBookedRequestContainer.visible()
            fullyBookedResponseTv.gone()
        }
    }

    fun showResponseText() {
        showLoading(false)
        binding.apply {
            fullyBookedRequestContainer.gone()
            fullyBookedResponseTv.visible()
        }
    }

    interface NotifyMeClickListener {
        fun onNotifyMeClick()
    }
}
