/*
 * Renders a list of saved places. Each row either shows an existing place with edit and delete
 * actions or, when the row has no place, an "add home" or "add work" prompt. The adapter hands
 * each item and the five callbacks to PlaceViewHolder.bind, which fills the shared
 * saved_places_item layout and rewires the row's click listeners on every bind. List updates go
 * through ListAdapter, which uses PlaceDiffCallback to decide which rows changed.
 */
package app.places.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ext.gone
import app.ext.visible
import app.ui.model.SavedPlaceAdapterModel
import app.ui.model.SavedPlaceUiModel
import app.ui.model.SavedPlaceUiModel.SavedPlaceTag

/**
 * The callbacks are held once here and passed to every bind; onPlaceItemClickListener also
 * receives the row's adapter position at click time.
 */
class SavedPlacesAdapter(
    private val deleteClickListener: (SavedPlaceUiModel) -> Unit,
    private val editClickListener: (SavedPlaceUiModel) -> Unit,
    private val onPlaceItemClickListener: (SavedPlaceUiModel, Int) -> Unit,
    private val addHomeClickListener: () -> Unit,
    private val addWorkClickListener: () -> Unit
) : ListAdapter<SavedPlaceAdapterModel, SavedPlacesAdapter.PlaceViewHolder>(PlaceDiffCallback()) {

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        holder.bind(
            getItem(position),
            deleteClickListener,
            editClickListener,
            onPlaceItemClickListener,
            addHomeClickListener,
            addWorkClickListener
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.saved_places_item, parent, false)
        return PlaceViewHolder(view)
    }

    class PlaceDiffCallback : DiffUtil.ItemCallback<SavedPlaceAdapterModel>() {
        override fun areItemsTheSame(
            oldItem: SavedPlaceAdapterModel,
            newItem: SavedPlaceAdapterModel
        ): Boolean {
            // Rows count as the same item only when the whole models are equal, as decided by
            // SavedPlaceAdapterModel's equals.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: SavedPlaceAdapterModel,
            newItem: SavedPlaceAdapterModel
        ): Boolean {
            // Contents are compared by place id alone, so two rows with no place (both null) count
            // as having the same contents.
            return oldItem.place?.id == newItem.place?.id
        }
    }

    class PlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            item: SavedPlaceAdapterModel,
            deleteClickListener: (SavedPlaceUiModel) -> Unit,
            editClickListener: (SavedPlaceUiModel) -> Unit,
            onPlaceItemClickListener: (SavedPlaceUiModel, Int) -> Unit,
            addHomeClickListener: () -> Unit,
            addWorkClickListener: () -> Unit
        ) {
            val context = itemView.context
            val place = item.place
            // Rows are recycled, so each branch must reset the views and listeners the other
            // branch may have changed.
            if (place != null) {
                // show the saved place
                val title = when (place.tag) {
                    // WORK and HOME rows use a fixed label as title and move the alias into the
                    // subtitle; LOCATION rows use the alias as title, falling back to a generic
                    // unnamed label.
                    SavedPlaceTag.WORK -> context.getString(R.string.work_address)
                    SavedPlaceTag.HOME -> context.getString(R.string.home_address)
                    SavedPlaceTag.LOCATION -> place.alias ?: context.getString(R.string.global_unnamedPlace)
                }
                val subTitle = when (place.tag) {
                    // For example, a HOME place with a null alias shows its address as subtitle;
                    // with an alias set, the alias replaces the address.
                    SavedPlaceTag.WORK -> place.alias ?: place.address
                    SavedPlaceTag.HOME -> place.alias ?: place.address
                    SavedPlaceTag.LOCATION -> place.address
                }
                itemView.findViewById<TextView>(R.id.mainText).text = title
                itemView.findViewById<TextView>(R.id.address_tv).text = subTitle
                val icon = when (place.tag) {
                    SavedPlaceTag.WORK -> AppCompatResources.getDrawable(context, R.drawable.ic_work)
                    SavedPlaceTag.HOME -> AppCompatResources.getDrawable(context, R.drawable.ic_home)
                    SavedPlaceTag.LOCATION -> AppCompatResources.getDrawable(context, R.drawable.ic_location)
                }
                itemView.findViewById<ImageView>(R.id.secondaryImage).setImageDrawable(icon)
                // Made visible again because a recycled holder may come from a prompt row, where
                // these views were hidden.
                itemView.findViewById<ImageView>(R.id.edit_image).visible()
                itemView.findViewById<ImageView>(R.id.delete_image).visible()
                itemView.findViewById<TextView>(R.id.address_tv).visible()

                itemView.setOnClickListener {
                    // bindingAdapterPosition is read when the click happens, not at bind time, so
                    // it reflects the row's current position after list changes.
                    onPlaceItemClickListener.invoke(place, bindingAdapterPosition)
                }
                itemView.findViewById<ImageView>(R.id.delete_image).setOnClickListener {
                    deleteClickListener.invoke(place)
                }
                itemView.findViewById<ImageView>(R.id.edit_image).setOnClickListener {
                    editClickListener.invoke(place)
                }
            } else {
                // show add place CTA
                itemView.findViewById<TextView>(R.id.address_tv).text = null
                // Edit and delete listeners from an earlier bind stay attached, but hiding the
                // views keeps them from being tapped.
                itemView.findViewById<ImageView>(R.id.edit_image).gone()
                itemView.findViewById<ImageView>(R.id.delete_image).gone()
                itemView.findViewById<TextView>(R.id.address_tv).gone()
                // Only WORK and HOME can be missing; any other value reaches the else branch and
                // throws, so prompt rows must carry one of these two tags.
                when (item.missingPlace) {
                    SavedPlaceTag.WORK -> {
                        itemView.findViewById<TextView>(R.id.mainText).text =
                            context.getString(R.string.addWorkAddress)
                        itemView.findViewById<ImageView>(R.id.secondaryImage)
                            .setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_work))
                        // Replaces any item click listener left from a bound place, so the row now
                        // opens the add flow instead.
                        itemView.setOnClickListener {
                            addWorkClickListener.invoke()
                        }
                    }
                    SavedPlaceTag.HOME -> {
                        itemView.findViewById<TextView>(R.id.mainText).text =
                            context.getString(R.string.addHomeAddress)
                        itemView.findViewById<ImageView>(R.id.secondaryImage)
                            .setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_add_home))
                        itemView.setOnClickListener {
                            addHomeClickListener.invoke()
                        }
                    }
                    else -> throw IllegalArgumentException("location item should have place")
                }
            }
        }
    }
}
