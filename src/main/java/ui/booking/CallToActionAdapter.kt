/*
 * A RecyclerView list adapter that shows each call-to-action item as one button, passing the
 * item's action to the click callback given at construction. A single loading flag, set by
 * showLoading and cleared by hideLoading, is applied to every bound row by disabling its button.
 * Each toggle rebinds the whole list. The diff callback answers false to both of its checks, so
 * each submitted list is handled as entirely new rows.
 */
package ui.booking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.model.CallToActionUiModel
import com.omega_r.libs.OmegaCenterIconButton

class CallToActionAdapter(
    private val callToActionClickListener: (action: CallToActionUiModel.Action) -> Unit
) :
    ListAdapter<CallToActionUiModel, CallToActionAdapter.ActionViewHolder>(
        ActionDiffCallback()
    ) {
    /**
     * Shared by every row and read only in onBindViewHolder, so a change shows on screen only
     * after the rows are rebound.
     */
    private var loading: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.itemCallToAction, parent, false)

        return ActionViewHolder(view, callToActionClickListener)
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val action = getItem(position)
        holder.bind(action, loading)
    }

    /**
     * Because both checks return false for any pair, DiffUtil treats every item of a new list as
     * removed and re-added rather than updated in place.
     */
    class ActionDiffCallback : DiffUtil.ItemCallback<CallToActionUiModel>() {
        override fun areItemsTheSame(
            oldItem: CallToActionUiModel,
            newItem: CallToActionUiModel
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: CallToActionUiModel,
            newItem: CallToActionUiModel
        ): Boolean {
            return false
        }
    }

    fun showLoading() {
        loading = true
        // notifyDataSetChanged rebinds all visible rows so each button picks up the new enabled
        // state.
        notifyDataSetChanged()
    }

    fun hideLoading() {
        loading = false
        notifyDataSetChanged()
    }

    class ActionViewHolder(
        itemView: View,
        private val listener: (action: CallToActionUiModel.Action) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Finds the same button three times to set its click callback, title and enabled state;
         * the button stays disabled while loading.
         */
        fun bind(action: CallToActionUiModel, isLoading: Boolean) {
            itemView.findViewById<OmegaCenterIconButton>(StringResourceIds.callToActionButton)
                .setOnClickListener {
                    listener(action.action)
                }
            itemView
                .findViewById<OmegaCenterIconButton>(StringResourceIds.callToActionButton)
                .text =
                action.title
            itemView
                .findViewById<OmegaCenterIconButton>(StringResourceIds.callToActionButton)
                .isEnabled = !isLoading
            when (action.action) {
                CallToActionUiModel.Action.CONTINUE -> {}
                else -> {}
            }
        }
    }
}
