/*
 * Displays place autocomplete suggestions in a list, choosing each row's layout from the
 * suggestion's tag and passing taps back to the owner. setPlaces swaps in a whole new list and
 * redraws every row. getItemViewType maps a tag to one of six view-type codes, onCreateViewHolder
 * maps that code to a layout, and the holder fills in text based on the same tag. Only Map,
 * SearchSuggestion, Home, Work, Recent and Saved tags can be shown; any other tag throws when its
 * row's view type is requested.
 */
package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ext.gone
import app.ext.visible
import app.place.AutoCompleteUiModel
import app.place.AutoCompleteUiModel.SuggestionTag
import app.resources.R

internal class PlaceAdapter(
    private val onPlaceClicked: (placeUiModel: AutoCompleteUiModel) -> Unit
) :
    RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder>() {

    /**
     * These codes link getItemViewType to onCreateViewHolder, so each code must appear in both
     * mappings, and onCreateViewHolder throws for any value outside 0 to 5.
     */
    companion object {
        private const val VIEWTYPE_MAP = 0
        private const val VIEWTYPE_WORK = 1
        private const val VIEWTYPE_HOME = 2
        private const val VIEWTYPE_SEARCH = 3
        private const val VIEWTYPE_RECENT = 4
        private const val VIEWTYPE_SAVED = 5
    }

    internal class PlaceViewHolder(
        view: View,
        private val onPlaceClicked: (placeUiModel: AutoCompleteUiModel) -> Unit
    ) :
        RecyclerView.ViewHolder(view) {

        /**
         * The click listener captures this model, so a recycled holder always reports the item it
         * was most recently bound to.
         */
        fun bind(placeUiModel: AutoCompleteUiModel) {
            bindPlaceType(placeUiModel)
            itemView.setOnClickListener { onPlaceClicked(placeUiModel) }
        }

        private fun bindPlaceText(place: AutoCompleteUiModel) {
            val title = place.title
            val subtitle = place.subtitle
            itemView.findViewById<TextView>(R.id.place_title).text = title
            val subtitleLabel = itemView.findViewById<TextView>(R.id.place_subtitle)

            // A null subtitle hides the label instead of leaving an empty line, so for example a
            // recent place with only a title renders as a single line.
            if (subtitle == null) {
                subtitleLabel.gone()
            } else {
                subtitleLabel.visible()
                subtitleLabel.text = subtitle
            }
        }

        /**
         * Map rows get a fixed label, and SearchSuggestion, Recent and Saved rows get a title and
         * subtitle. All other tags leave the inflated layout unchanged, so Home and Work rows show
         * only what their own layouts contain.
         */
        private fun bindPlaceType(item: AutoCompleteUiModel) {
            when (item.tag) {
                SuggestionTag.Map -> {
                    // Requires the root view of item_place_map to be a TextView; with any other
                    // root this cast throws.
                    val itemView = itemView as TextView

                    itemView.text = itemView.context.getString(R.string.place_selectOnMap)
                }

                SuggestionTag.SearchSuggestion -> bindPlaceText(item)
                SuggestionTag.Recent, SuggestionTag.Saved -> bindPlaceText(item)

                SuggestionTag.CurrentLocation,
                SuggestionTag.Event,
                SuggestionTag.EventStation,
                SuggestionTag.Work,
                SuggestionTag.Home,
                SuggestionTag.YourLocation -> Unit
            }
        }
    }

    private var places: List<AutoCompleteUiModel> = emptyList()

    /**
     * Keeps the given list by reference and calls notifyDataSetChanged, so every visible row is
     * rebound; later changes to that list are shown only after another call.
     */
    fun setPlaces(places: List<AutoCompleteUiModel>) {
        this.places = places

        notifyDataSetChanged()
    }

    override fun getItemCount() = places.size

    override fun getItemViewType(position: Int) =
        when (places[position].tag) {
            SuggestionTag.SearchSuggestion -> VIEWTYPE_SEARCH
            SuggestionTag.Home -> VIEWTYPE_HOME
            SuggestionTag.Work -> VIEWTYPE_WORK
            SuggestionTag.Map -> VIEWTYPE_MAP
            SuggestionTag.Saved -> VIEWTYPE_SAVED
            SuggestionTag.Recent -> VIEWTYPE_RECENT

            SuggestionTag.CurrentLocation,
            SuggestionTag.Event,
            SuggestionTag.EventStation,
            SuggestionTag.YourLocation ->
                throw IllegalStateException("Can't happen")
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val layoutId =
            when (viewType) {
                VIEWTYPE_MAP -> R.layout.item_place_map
                VIEWTYPE_HOME -> R.layout.item_place_home
                VIEWTYPE_WORK -> R.layout.item_place_work
                VIEWTYPE_SEARCH -> R.layout.item_place_search
                VIEWTYPE_RECENT -> R.layout.item_place_recent
                VIEWTYPE_SAVED -> R.layout.item_place_saved
                else -> throw IllegalStateException("Can't handle viewTypes $viewType")
            }

        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

        return PlaceViewHolder(view, onPlaceClicked = onPlaceClicked)
    }

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        holder.bind(places[position])
    }
}
