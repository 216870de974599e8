/*
 * Lists the user's saved places, sends the user's actions to a presenter as intents, and reacts to
 * the view states it renders back. Taps and results go into PublishSubjects, which intents()
 * merges behind an initial GetSavedPlaces request. render() reads the destructured state to show
 * or hide the header, refresh the list, show toasts, or finish with a selection. The hasChanges
 * flag is set when a home or work place is added or deleted and cleared when a delete fails; it
 * decides whether back press reports RESULT_OK. New places come back from AddSavedPlacesActivity
 * under request code 111.
 */
package io.galvito.customer.features.places.list

import app.places.list.SavedPlacesAdapter
import app.dispatch.EventDispatcher
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ListAdapter
import app.place.AutoCompleteUiModel
import app.place.SelectedSavedPlaceUiModel
import app.ui.binding.NestedScrollBinding
import app.analytics.events.ActionAddSavedPlacesEvent
import app.analytics.events.ActionDeleteSavedPlace
import app.analytics.events.ActionEditSavedPlace
import app.analytics.events.HomeShortcut
import app.analytics.events.SavePlaceAction
import app.analytics.events.SavedPlaceType
import app.ext.getExtraValue
import app.ext.getString as getStringRes
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.showToast
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.galvito.customer.features.places.add.AddSavedPlacesActivity
import io.galvito.presentation.features.places.list.SavedPlacesIntent
import app.ui.model.LocationUiModel
import app.ui.model.SavedPlaceAdapterModel
import app.ui.model.SavedPlaceUiModel
import app.ui.model.SavedPlaceUiModel.SavedPlaceTag
import resources.R
import app.places.state.SavedPlacesPresenter
import app.places.state.SavedPlacesViewState
import app.places.state.SavedPlacesViewState.RequestState.FAILED
import app.places.state.SavedPlacesViewState.RequestState.SUCCESS
import app.state.Named
import app.state.ViewState2

class SavedPlacesActivity : SavedPlacesBase() {

    /**
     * createViewModel returns this field, so it must be assigned before the base class asks for
     * the view model, or the lateinit access throws.
     */
    lateinit var viewModel:SavedPlacesPresenter
    /**
     * Assigned in onCreate; showSavedPlaces submits every rebuilt list to it.
     */
    private lateinit var savedPlacesAdapter: ListAdapter<SavedPlaceAdapterModel, *>
    /**
     * True once a home or work place was added or deleted, so the caller gets RESULT_OK on back
     * press; plain LOCATION places never set it.
     */
    private var hasChanges: Boolean = false
    /**
     * Read from the launch extra in onCreate and passed on unchanged inside the selection model
     * built in finishWithSelection.
     */
    private var userLocation: LocationUiModel? = null
    /**
     * The cast holds because createBinding inflates a NestedScrollBinding.
     */
    private val listBinding get() = binding as NestedScrollBinding

    companion object {
        /**
         * The extra key here must match the one onCreate reads, or userLocation stays null.
         */
        fun start(context: AppCompatActivity, userLocation: LocationUiModel?, requestCode: Int) {
            val intent = Intent(context, SavedPlacesActivity::class.java)
            intent.putExtra("user_current_location_extra", userLocation)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Used only to pick the analytics place type; LOCATION maps to OTHER_SAVED_PLACES.
     */
    private fun SavedPlaceUiModel.SavedPlaceTag.toPlaceType() = when (this) {
        SavedPlaceTag.HOME -> SavedPlaceType.HOME
        SavedPlaceTag.WORK -> SavedPlaceType.WORK
        SavedPlaceTag.LOCATION -> SavedPlaceType.OTHER_SAVED_PLACES
    }

    /**
     * PublishSubjects pass on only events that arrive after the merge in intents() has subscribed.
     */
    private val addSubject = PublishSubject.create<SavedPlacesIntent.AlmeTia>()
    private val deleteSubject = PublishSubject.create<SavedPlacesIntent.DeleteSavedPlace>()
    private val editSubject = PublishSubject.create<SavedPlacesIntent.EditSavedPlace>()
    private val selectSubject = PublishSubject.create<SavedPlacesIntent.SelectSavedPlace>()


    private fun logDelete(savedPlace: SavedPlaceUiModel) {
        savedPlace.tag.toPlaceType().let {
            EventDispatcher.dispatchScroll(ActionDeleteSavedPlace(it))
        }
    }

    private fun logEdit(savedPlace: SavedPlaceUiModel) {
        savedPlace.tag.toPlaceType().let {
            EventDispatcher.onEditSavedPlace(ActionEditSavedPlace(it))
        }
    }

    /**
     * Acts only when the caller is AutoCompleteActivity; if there is no calling activity (not
     * started for result) or another caller, a tap on an item does nothing.
     */
    private fun finishWithSelection(savedPlace: SavedPlaceUiModel, selectedPlaceIndex: Int) {
        val isCalledForAutoComplete = callingActivity?.let {
            it.className == AutoCompleteActivity::class.java.name
        } ?: false

        if (isCalledForAutoComplete) {
            val selectedSavedPlaceUiModel = SelectedSavedPlaceUiModel(
                AutoCompleteUiModel.SuggestionType.COORDINATES,
                LocationUiModel(savedPlace.lat, savedPlace.lng),
                savedPlace.alias,
                savedPlace.address,
                userLocation,
                savedPlace.id
            )

            // The select intent is emitted first and the place is set as a provisional result;
            // the screen closes once the presenter delivers the full selection in render.
            selectSubject.onNext(
                SavedPlacesIntent.SelectSavedPlace(
                    selectedSavedPlaceUiModel, savedPlace, selectedPlaceIndex
                )
            )

            Intent().apply {
                putExtra("place", savedPlace)
            }.also {
                setResult(Activity.RESULT_OK, it)
            }
        }
    }

    override fun createBinding() =
        NestedScrollBinding.inflate(layoutInflater)

    /**
     * Putting GetSavedPlaces in front makes loading the list the first intent the presenter sees
     * on subscription.
     */
    override fun intents(): Observable<out Named> = Observable.merge(
        listOf(
            Observable.just<SavedPlacesIntent>(
                SavedPlacesIntent.GetSavedPlaces
            ),
            addSubject,
            deleteSubject,
            editSubject,
            selectSubject
        )
    )

    override fun createViewModel(): SavedPlacesPresenter = viewModel

    /**
     * The destructuring is positional, so these 19 names must follow the component order of
     * SavedPlacesViewState exactly.
     */
    fun render(viewState: SavedPlacesViewState) {
        val (
            savedPlacesInFlight,
            savedPlacesSuccessState,
            savedPlacesError,
            home,
            work,
            savedPlaces,
            editPlaceInFlight,
            editPlaceSuccessState,
            editPlaceError,
            updatedPlace,
            deletePlaceInFlight,
            deletePlaceSuccessState,
            deletePlaceError,
            selectSavedPlacesInFlight,
            selectSavedPlaceState,
            selectedPlaceSuggestionInfoSuccess,
            selectSavedPlaceSuccess,
            selectSavedPlaceError,
            selectedPlaceIndex
        ) = viewState

        listBinding.apply {
            // The three blocks run independently on one state, and the last one that touches the
            // header wins; for example, a loaded list with a delete in flight leaves the header
            // shown.
            if (savedPlacesInFlight) {
                headerBinding.showRoot()
            } else if (savedPlacesSuccessState == SUCCESS) {
                headerBinding.hideRoot()
                showSavedPlaces(home, work, savedPlaces)
            } else if (savedPlacesSuccessState == FAILED) {
                headerBinding.hideRoot()
                // A null error message falls back to a fixed text.
                showToast(savedPlacesError ?: "Can't get saved Places")
            }

            if (deletePlaceInFlight) {
                headerBinding.showRoot()
            } else if (deletePlaceSuccessState == SUCCESS) {
                headerBinding.hideRoot()
                showSavedPlaces(home, work, savedPlaces)
            } else if (deletePlaceSuccessState == FAILED) {
                headerBinding.hideRoot()
                showToast(deletePlaceError ?: "Can't delete this place")
                // A failed delete undoes the change flag set by the delete click, so back press
                // won't report a change that didn't happen.
                hasChanges = false
            }

            if (selectSavedPlacesInFlight) {
                headerBinding.showRoot()
            } else if (selectSavedPlaceState == SUCCESS) {
                headerBinding.hideRoot()
                // The final result replaces the provisional one from finishWithSelection and adds
                // the index and suggestion info before the screen closes.
                Intent().apply {
                    putExtra("place", selectSavedPlaceSuccess)
                    putExtra(
                        "selected_place_index_extra", selectedPlaceIndex
                    )
                    putExtra(
                        "selected_place_info_extra", selectedPlaceSuggestionInfoSuccess
                    )
                }.also {
                    setResult(Activity.RESULT_OK, it)
                    finish()
                }
            } else if (selectSavedPlaceState == FAILED) {
                headerBinding.hideRoot()
                showToast(selectSavedPlaceError ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
    }

    /**
     * Builds the list as other places, then work, then home; a missing home or work becomes a
     * placeholder tagged with missingPlace. With home null, work set and places [p1, p2], the list
     * is [p1, p2, work, HOME placeholder].
     */
    private fun showSavedPlaces(
        home: SavedPlaceUiModel?,
        work: SavedPlaceUiModel?,
        places: List<SavedPlaceUiModel>
    ) {
        val homeAdapterModel =
            if (home == null) SavedPlaceAdapterModel(missingPlace = SavedPlaceTag.HOME) else SavedPlaceAdapterModel(
                place = home
            )
        val workAdapterModel =
            if (work == null) SavedPlaceAdapterModel(missingPlace = SavedPlaceTag.WORK) else SavedPlaceAdapterModel(
                place = work
            )
        val placesAdapterModels =
            places.map { SavedPlaceAdapterModel(place = it) }

        placesAdapterModels
            .plus(workAdapterModel)
            .plus(homeAdapterModel)
            .let { savedPlacesAdapter.submitList(it.toList()) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 111 is the request code every AddSavedPlacesActivity.start call here uses; data!! throws
        // if an OK result comes without data.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            val savedPlace = data!!.getExtraValue("place") as SavedPlaceUiModel
            // Changes to home or work are reported with RESULT_OK on back press
            if (savedPlace.tag != SavedPlaceTag.LOCATION) hasChanges = true
            // The new place goes to the presenter, which is expected to emit a refreshed list
            // through render.
            addSubject.onNext(SavedPlacesIntent.AlmeTia(savedPlace))
            return
        }
        // Other request codes and cancelled results go to the default handling.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Set before super so the result is in place when the activity finishes; with no changes
        // the caller gets the default result.
        if (hasChanges) setResult(Activity.RESULT_OK, Intent())
        super.onBackPressed()
    }

    override fun render(viewState: ViewState2) {
        // Bridges the generic render call from the base class; any other ViewState2 type would
        // fail the cast.
        render(viewState as SavedPlacesViewState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null if the launcher passed no location.
        userLocation = intent.getParcelableExtra("user_current_location_extra")

        // Delete logs first and then marks home or work as changed before sending the intent; edit
        // only logs and sends, leaving hasChanges alone.
        savedPlacesAdapter = SavedPlacesAdapter(deleteClickListener = {
            logDelete(it)
            if (it.tag != SavedPlaceTag.LOCATION) hasChanges = true
            deleteSubject.onNext(SavedPlacesIntent.DeleteSavedPlace(it))
        }, editClickListener = {
            logEdit(it)
            editSubject.onNext(SavedPlacesIntent.EditSavedPlace(it))
        }, onPlaceItemClickListener = { selectedPlace, selectedPlaceIndex ->
            finishWithSelection(selectedPlace, selectedPlaceIndex)
        }, addHomeClickListener = {
            AddSavedPlacesActivity.start(this, 111, SavedPlaceTag.HOME)
        }, addWorkClickListener = {
            AddSavedPlacesActivity.start(this, 111, SavedPlaceTag.WORK)
        })

        listBinding.recyclerView.adapter = savedPlacesAdapter

        listBinding.footerBinding.imageView.setOnClickListener {
            // The footer's back icon uses the same path as the system back, so the change result
            // is set the same way.
            onBackPressed()
        }

        listBinding.headerLayout.setOnClickListener {
            EventDispatcher.onActionAddSavedPlaces(
                ActionAddSavedPlacesEvent(SavePlaceAction.PLUS_SIGN, HomeShortcut.SAVE_PLACE)
            )
            // This entry opens the add screen without a tag, unlike the home and work
            // placeholders, which pass theirs.
            AddSavedPlacesActivity.start(this, 111)
        }

        listBinding.footerBinding.textView.apply {
            visibility = View.VISIBLE
            text = getStringRes(R.string.savedPlaces_title)
        }
    }
}
