/*
 * Binds a header row's title and optional subtitle.
 */
package app.trips.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitleSubtitleBinding
import app.ext.gone
import app.ext.visible
import app.ui.model.HeaderUiModel

class TripHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = TitleSubtitleBinding.bind(itemView)

    fun bindHeader(header: HeaderUiModel) {
        binding.titleView.text = header.title
        // The subtitle view is shown only for a non-null subTitle and hidden otherwise, so a
        // recycled header never keeps an earlier subtitle.
        if (header.subTitle != null) {
            binding.subtitleView.visible()
            binding.subtitleView.text = header.subTitle
        } else {
            binding.subtitleView.gone()
        }
    }
}
