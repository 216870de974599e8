/*
 * Binds one request line row, showing exactly one of two containers by its requested flag and
 * reporting taps on the value view.
 */
package app.trips.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PriceRowBinding
import app.ext.setOnClickCoolDownListener as setSafeOnClickListener
import app.ui.model.RequestLineUiModel

class RequestLineViewHolder(
    itemView: View,
    private val requestLineClickListener: ((RequestLineUiModel, Int) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    private val binding = PriceRowBinding.bind(itemView)

    fun bindRequestLine(requestLine: RequestLineUiModel) {
        // Both visibilities are set on each bind so a recycled row never shows both containers; a
        // requested line shows firstContainer.
        if (requestLine.isRequested) {
            binding.secondContainer.visibility = View.GONE
            binding.firstContainer.visibility = View.VISIBLE
        } else {
            binding.secondContainer.visibility = View.VISIBLE
            binding.firstContainer.visibility = View.GONE
        }
        // With a null listener the tap does nothing; the position is read at tap time.
        binding.valueView.setSafeOnClickListener {
            requestLineClickListener?.invoke(
                requestLine,
                bindingAdapterPosition
            )
        }

    }

}
