/*
 * Shows supported languages in a RecyclerView, one row per SupportedLanguageUiModel, and reports
 * taps on rows that are not already selected. Items arrive through ListAdapter, which diffs each
 * submitted list with LanguageDiffCallback. onCreateViewHolder inflates a row, and
 * onBindViewHolder binds the item at that position together with the click listener given to the
 * constructor.
 */
package app.language.ui

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ext.gone
import app.ext.visible
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.model.SupportedLanguageUiModel

/**
 * The adapter holds clickListener and hands it to the holder on every bind; holders do not keep it
 * between binds.
 */
internal class LanguageAdapter(
    private val clickListener: (SupportedLanguageUiModel) -> Unit
) : ListAdapter<SupportedLanguageUiModel, LanguageAdapter.LanguageViewHolder>(
    LanguageDiffCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // attachToRoot is false because RecyclerView adds the returned row itself. Passing parent
        // still lets the row's layout params come from it.
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.language_selection_item, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener)
    }

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            language: SupportedLanguageUiModel,
            clickListener: (SupportedLanguageUiModel) -> Unit
        ) {
            // Rows are recycled, so both the text and the indicator's visibility are set on every
            // bind. Dropping either branch would leave state from a previously shown language.
            itemView.findViewById<TextView>(StringResourceIds.language_name).text =
                language.name
            if (language.isSelected) itemView.findViewById<ImageView>(StringResourceIds.selected_button).visible()
            else itemView.findViewById<ImageView>(StringResourceIds.selected_button).gone()
            // This replaces the listener from any earlier bind, and the lambda captures this
            // bind's language. Tapping the already-selected row does nothing.
            itemView.setOnClickListener {
                if (!language.isSelected) clickListener.invoke(language)
            }
        }
    }

    class LanguageDiffCallback : DiffUtil.ItemCallback<SupportedLanguageUiModel>() {
        override fun areItemsTheSame(
            oldItem: SupportedLanguageUiModel,
            newItem: SupportedLanguageUiModel
        ): Boolean {
            // Rows are matched by id alone, so a language whose selection flips keeps its row and
            // is only rebound.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: SupportedLanguageUiModel,
            newItem: SupportedLanguageUiModel
        ): Boolean {
            // This relies on the model's equals, so whether a selection change redraws a row
            // depends on that equals covering isSelected.
            return oldItem == newItem
        }
    }
}
