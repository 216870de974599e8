/*
 * Shows a fixed list of onboarding step texts in a RecyclerView: each row is inflated from
 * LayoutIds.item_on_boarding_step, and on bind its TextView receives the string at that row's
 * position, so the number of rows always equals the size of onBoardingItems.
 */
package payment.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.StringResourceIds

class OnBoardingAdapter(private val onBoardingItems: List<String>) :
        RecyclerView.Adapter<OnBoardingAdapter.OnBoardingViewHolder>() {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnBoardingAdapter.OnBoardingViewHolder {
        return OnBoardingViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.item_on_boarding_step, parent, false
            )
        )
    }
    
    override fun onBindViewHolder(holder: OnBoardingViewHolder, position: Int) {
        holder.bind(onBoardingItems[position])
    }
    
    override fun getItemCount() = onBoardingItems.size
    
    class OnBoardingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(step: String) {
            // The TextView is looked up again on every bind rather than kept in a field, so each
            // bind does one view search in the row.
            val title = itemView.findViewById<TextView>(StringResourceIds.on_boarding_step_tv)
            title.text = step
        }
    }
}
