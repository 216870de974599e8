/*
 * Feeds autocomplete suggestions into a RecyclerView, choosing a layout per suggestion tag and
 * binding text, theme colors and click callbacks to each row. setPlaces replaces the whole list
 * and redraws every row. getItemViewType turns a tag into a number, and onCreateViewHolder turns
 * that number back into a layout, so the two tables must stay in step. Each holder receives the
 * adapter's two callbacks and reports the clicked place together with its current adapter
 * position.
 */
package app.injection5

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ext.gone
import app.ext.invisible
import app.ext.visible
import app.place.AutoCompleteUiModel
import app.place.AutoCompleteUiModel.SuggestionTag
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

internal class PlacesAdapter(
    private val onPlaceSelected: (place: AutoCompleteUiModel, position: Int) -> Unit,
    private val onAddToFavoritesClicked: (place: AutoCompleteUiModel, position: Int) -> Unit
) :
    RecyclerView.Adapter<PlacesAdapter.PlaceViewHolder>() {
    /**
     * Color.rgb always gives alpha 255, so the resulting alpha is round(255 * a); for example, a =
     * 0.5 gives 127.5, which rounds to 128.
     */
    companion object {
        // Scales the alpha of the opaque color r, g, b by [a].
        fun withAlpha(a: Float, r: Int, g: Int, b: Int): Int =
            Color.argb(Math.round(Color.alpha(Color.rgb(r, g, b)) * a), r, g, b)
    }

    /**
     * Starts empty, so no rows show until setPlaces is called; positions index straight into this
     * list.
     */
    private var places = listOf<AutoCompleteUiModel>()

    /**
     * Views are looked up by id on every bind rather than cached in fields.
     */
    class PlaceViewHolder(
        view: View,
        private val onPlaceClicked: (place: AutoCompleteUiModel, position: Int) -> Unit,
        private val onAddToFavoritesClicked: (place: AutoCompleteUiModel, position: Int) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        // Sets the title and description and, when the suggestion carries a theme, the icon and
        // the title, description and background colors.
        private fun bindPlaceDetails(placeUiModel: AutoCompleteUiModel) {
            // isBlank already covers the empty case; a blank title shows the untitled-place string
            // instead.
            val title = if (placeUiModel.title.isEmpty() || placeUiModel.title.isBlank()) {
                itemView.context.getString(R.string.untitled_place)
            } else placeUiModel.title
            val description = placeUiModel.subtitle

            val titleView = itemView.findViewById<TextView>(R.id.title).apply {
                text = title
            }

            val descriptionView = itemView.findViewById<TextView>(R.id.description).apply {
                // A null description hides the view with gone so it takes no space; an empty
                // string is still shown.
                if (description == null) gone() else {
                    visible()
                    this.text = description
                }
            }

            itemView.findViewById<ImageView>(R.id.recent_image).apply {
                // Nothing here runs without a theme, so the icon and colors keep whatever the view
                // already shows. With a theme, a missing icon URL hides the image; otherwise Glide
                // loads the icon center-cropped with 4-pixel rounded corners.
                placeUiModel.searchSuggestionTheme?.let { theme ->
                    if (theme.iconUrl == null || Glide.with(itemView.context).load(theme.iconUrl)
                            .apply(RequestOptions().centerCrop())
                            .apply(RequestOptions().transform(RoundedCorners(4)))
                            .into(this) == null
                    ) invisible()
                    // Each color is applied only when the theme sets it; a null color leaves the
                    // current one in place.
                    theme.titleColor?.let { color ->
                        titleView.setTextColor(
                            withAlpha(
                                color.alpha,
                                color.red,
                                color.green,
                                color.blue
                            )
                        )
                    }
                    theme.descriptionColor?.let { color ->
                        descriptionView.setTextColor(
                            withAlpha(color.alpha, color.red, color.green, color.blue)
                        )
                    }
                    theme.backgroundColor?.let { color ->
                        itemView.setBackgroundColor(
                            withAlpha(
                                color.alpha,
                                color.red,
                                color.green,
                                color.blue
                            )
                        )
                    }
                }
            }
        }

        // Map rows show a fixed label, and the cast requires the Map layout's root view to be a
        // TextView. Work, Home and the location tags bind no content, so their layout alone
        // defines the row.
        private fun bindByType(placeUiModel: AutoCompleteUiModel) {
            when (placeUiModel.tag) {
                SuggestionTag.Map -> {
                    (itemView as TextView).text =
                        itemView.context.getString(R.string.map_place_label)
                }
                SuggestionTag.SearchSuggestion, SuggestionTag.Saved, SuggestionTag.Recent,
                SuggestionTag.Event -> bindPlaceDetails(placeUiModel)
                SuggestionTag.Work, SuggestionTag.Home, SuggestionTag.YourLocation,
                SuggestionTag.EventStation, SuggestionTag.CurrentLocation -> Unit
            }
        }

        // Click listeners are set again on every bind so a recycled row reports its new place.
        // adapterPosition is read when the click happens, not when the row is bound.
        fun bind(placeUiModel: AutoCompleteUiModel) {
            bindByType(placeUiModel)
            itemView.setOnClickListener {
                onPlaceClicked.invoke(placeUiModel, adapterPosition)
            }
            // Listener is attached only when the toggle is shown; otherwise any earlier listener
            // is cleared.
            itemView.findViewById<ImageView>(R.id.set_as_favorite_toggle)
                ?.setOnClickListener(if (placeUiModel.addToSavedPlacesEnabled) View.OnClickListener { onAddToFavoritesClicked.invoke(placeUiModel, adapterPosition) } else null)
        }
    }

    fun bindPlace(holder: PlaceViewHolder, position: Int) =
        holder.bind(placeUiModel = places[position])

    /**
     * Swaps in the given list reference without copying it and redraws all rows; run returns the
     * Unit from notifyDataSetChanged.
     */
    fun setPlaces(places: List<AutoCompleteUiModel>) = this.run {
        this@PlacesAdapter.places = places
        notifyDataSetChanged()
    }

    override fun getItemCount() = places.size

    /**
     * YourLocation, EventStation and CurrentLocation throw here, so setPlaces must never receive
     * them. The numbers 0 to 6 must match the layouts chosen in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (places[position].tag) {
        SuggestionTag.Map -> 0
        SuggestionTag.Work -> 1
        SuggestionTag.Home -> 2
        SuggestionTag.SearchSuggestion -> 3
        SuggestionTag.Recent -> 4
        SuggestionTag.Saved -> 5
        SuggestionTag.Event -> 6
        SuggestionTag.YourLocation, SuggestionTag.EventStation, SuggestionTag.CurrentLocation ->
            error("Can't happen!")
    }

    /**
     * Any viewType outside 0 to 6 throws. inflate is passed false so RecyclerView, not the
     * inflater, attaches the row to the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PlaceViewHolder(
            view = LayoutInflater.from(parent.context).inflate(
                when (viewType) {
                    0 -> R.layout.autocomplete_item_map
                    1 -> R.layout.autocomplete_item_work
                    2 -> R.layout.autocomplete_item_home
                    3 -> R.layout.autocomplete_item_search_suggestion
                    4 -> R.layout.autocomplete_item_recent
                    5 -> R.layout.autocomplete_item_saved
                    6 -> R.layout.autocomplete_item_event
                    else -> error("Can't handle viewTypes ${viewType.toString()}")
                },
                parent,
                false
            ),
            onPlaceClicked = onPlaceSelected,
            onAddToFavoritesClicked = onAddToFavoritesClicked
        )

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) =
        bindPlace(holder, position)
}
