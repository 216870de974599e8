/*
 * Shows a fixed list of save options as rows and reports which one the user taps. Every row
 * inflates item_option and gets the same callback, and the holder fills the icon, title and
 * optional subtitle from the option model. On a tap the callback receives the option and its
 * attached place, which is null when the option has no saved place.
 */
package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ext.gone
import app.ext.visible
import app.resources.R
import app.ui.model.SavePlaceOptionUiModel
import app.ui.model.SavedPlaceUiModel

/**
 * The options list is taken once at construction and never replaced, so the row count stays the
 * same for the adapter's lifetime.
 */
internal class OptionAdapter(
    private val options: List<SavePlaceOptionUiModel>,
    private val onOptionSelected:
        (
            option: SavePlaceOptionUiModel,
            existingPlace: SavedPlaceUiModel?
        ) -> Unit
) :
    RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    class OptionViewHolder(
        view: View,
        private val onOptionSelected:
            (
                option: SavePlaceOptionUiModel,
                existingPlace: SavedPlaceUiModel?
            ) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(option: SavePlaceOptionUiModel) {
            val icon = option.icon

            // When icon is null the ImageView is not touched, and no image is set on it here.
            if (icon != null) {
                itemView.findViewById<ImageView>(R.id.option_icon).setImageResource(icon)
            }

            itemView.findViewById<TextView>(R.id.option_title).setText(option.title)
            // The subtitle view is shown only when there is subtitle text; otherwise gone() hides
            // it so the title stands alone.
            if (option.subtitle != null) {
                itemView.findViewById<TextView>(R.id.option_subtitle_tv)
                    .setText(option.subtitle)
                itemView.findViewById<TextView>(R.id.option_subtitle_tv).visible()
            } else {
                itemView.findViewById<TextView>(R.id.option_subtitle_tv).gone()
            }

            // Passes option.place as the existing place, so the receiver can tell updating an
            // already saved place from adding a new one.
            itemView.setOnClickListener { onOptionSelected(option, option.place) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_option, parent, false)

        return OptionViewHolder(
            view,
            onOptionSelected = onOptionSelected
        )
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(options[position])
    }
}
