/*
 * Presents a bottom sheet that lets the user save one place as home, work or another saved
 * location. newInstance stores the place and the current home and work in the fragment arguments
 * and installs the callback. When the view is created, the sheet builds three options from home
 * and work and shows them through OptionAdapter. A tapped option goes through the adapter callback
 * to the listener, which logs an analytics event, calls the caller's action and then dismisses the
 * sheet; the cancel button only dismisses.
 */
package app.savedplaces.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ActionLabelSavedPlace
import app.analytics.events.SaveMode
import app.analytics.events.SavedPlaceType
import app.dispatch.EventDispatcher
import app.place.AutoCompleteUiModel
import app.resources.R
import app.ui.model.SavePlaceOptionUiModel
import app.ui.model.SavedPlaceUiModel
import app.ui.model.SavedPlaceUiModel.SavedPlaceTag
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SavedPlaceSheet : BottomSheetDialogFragment() {
    /**
     * Set by setSaveListener; while it is null, tapping an option does nothing and the sheet stays
     * open.
     */
    private var listener: OnPlaceSavedListener? = null

    interface OnPlaceSavedListener {
        fun onPlaceSaved(place: AutoCompleteUiModel, tag: SavedPlaceTag, existingPlace: SavedPlaceUiModel?)
    }


    /**
     * Each getter reads the arguments Bundle on every access and returns null when arguments are
     * unset or the key is absent; the keys must match those written in newInstance.
     */
    private val place: AutoCompleteUiModel?
        get() = arguments?.getParcelable("arg_place")
    private val work: SavedPlaceUiModel?
        get() = arguments?.getParcelable("arg_work")
    private val home: SavedPlaceUiModel?
        get() = arguments?.getParcelable("arg_home")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_save_place, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    private fun setupViews(view: View) {
        val place = place

        requireView().findViewById<TextView>(R.id.save_place_heading).text = getString(R.string.savePlace_heading)
        requireView().findViewById<TextView>(R.id.save_place_address).setText(place?.subtitle)

        // Home and work are read from the arguments each time the view is created, so the option
        // titles follow the values given to newInstance.
        val items = buildOptions(home, work)

        // Taps are ignored when there is no place argument; otherwise the tapped option's tag and
        // attached saved place go to the listener.
        val optionsAdapter = OptionAdapter(items) { optionItem, existingPlace ->
            place?.let {
                listener?.onPlaceSaved(it, optionItem.tag, existingPlace)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.save_place_options).apply {
            val dividerDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // The !! assumes the divider drawable resolves; a null result would throw here during
            // view setup.
            dividerDecoration.setDrawable(AppCompatResources.getDrawable(context, R.drawable.divider)!!)
            addItemDecoration(dividerDecoration)
            adapter = optionsAdapter
        }

        requireView().findViewById<Button>(R.id.save_place_cancel).setOnClickListener(::onCancelClicked)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * Maps the chosen tag to an analytics place type, and the presence of an existing place to a
     * save mode. For example, tapping Home while a home is stored sends HOME with UPDATE, while
     * the other-place option always sends OTHER_SAVED_PLACES with ADD because it carries no place.
     */
    private fun saveSelection(tag: SavedPlaceTag, existingPlace: SavedPlaceUiModel?) {
        val placeType =
            when (tag) {
                SavedPlaceTag.HOME -> SavedPlaceType.HOME
                SavedPlaceTag.WORK -> SavedPlaceType.WORK
                SavedPlaceTag.LOCATION -> SavedPlaceType.OTHER_SAVED_PLACES
            }

        val saveMode =
            if (existingPlace == null) {
                SaveMode.ADD
            } else {
                SaveMode.UPDATE
            }

        EventDispatcher.onActionLabelSavedPlace(ActionLabelSavedPlace(placeType, saveMode))
    }

    private fun buildOptions(
        home: SavedPlaceUiModel?,
        work: SavedPlaceUiModel?
    ): List<SavePlaceOptionUiModel> {
        // Always yields three options in the fixed order home, work, other. A missing home or work
        // gets an "add" title and no subtitle. A present one shows its address as the subtitle and
        // is attached as the place, so tapping it counts as an update.
        val items =
            listOf(
                SavePlaceOptionUiModel(
                    title =
                        if (home != null) {
                            getString(R.string.global_home)
                        } else {
                            getString(R.string.global_addHome)
                        },
                    subtitle = home?.address,
                    tag = SavedPlaceTag.HOME,
                    icon = R.drawable.icn_home,
                    place = home
                ),
                SavePlaceOptionUiModel(
                    title =
                        if (work != null) {
                            getString(R.string.global_work)
                        } else {
                            getString(R.string.global_addWork)
                        },
                    subtitle = work?.address,
                    tag = SavedPlaceTag.WORK,
                    icon = R.drawable.icn_work,
                    place = work
                ),
                SavePlaceOptionUiModel(
                    title = getString(R.string.savePlace_otherPlace_title),
                    tag = SavedPlaceTag.LOCATION,
                    icon = R.drawable.icn_location_pin
                )
            )

        return items
    }

    fun setSaveListener(
        action:
            (
                place: AutoCompleteUiModel,
                tag: SavedPlaceTag,
                existingPlace: SavedPlaceUiModel?
            ) -> Unit
    ) {
        // The wrapper fixes the order: analytics first, then the caller's action, and dismissal
        // last, so the action runs before the sheet is dismissed.
        this.listener =
            object : OnPlaceSavedListener {
                override fun onPlaceSaved(place: AutoCompleteUiModel, tag: SavedPlaceTag, existingPlace: SavedPlaceUiModel?) {
                    saveSelection(tag, existingPlace)
                    action(place, tag, existingPlace)
                    this@SavedPlaceSheet.dismiss()
                }
            }
    }

    companion object {
        fun newInstance(
            place: AutoCompleteUiModel,
            home: SavedPlaceUiModel?,
            work: SavedPlaceUiModel?,
            onSaveOptionSelected:
                (
                    place: AutoCompleteUiModel,
                    tag: SavedPlaceTag,
                    existingPlace: SavedPlaceUiModel?
                ) -> Unit
        ): SavedPlaceSheet {
            // Place, home and work go into the arguments Bundle under the keys the getters read,
            // while the callback is kept only in the listener field.
            return SavedPlaceSheet().apply {
                arguments =
                    Bundle().apply {
                        putParcelable("arg_place", place)
                        putParcelable("arg_home", home)
                        putParcelable("arg_work", work)
                    }
                setSaveListener(action = onSaveOptionSelected)
            }
        }
    }
}
