/*
 * Drives the two location fields of the autocomplete screen and reports to the host, which must
 * implement Listener because onAttach casts the context. intents() merges focus gains, text
 * changes, clear-icon taps and clearRelay into PickupDropoffIntents. render() consumes the view
 * model's focus and autocomplete results and calls the listener. The fragment remembers the
 * focused field and the place chosen for each field. Typing or clearing drops that place, while
 * setPickupPlace and setDropoffPlace write the place and its title silently. The host also calls
 * requestFocus, confirmExit and refreshPlaces.
 */
package io.galvito.customer.features.booking.autocomplete

import android.content.Context
import app.autocomplete.processor.PickupDropoffType
import app.autocomplete.state.PickupDropoffViewModel
import app.autocomplete.state.PickupDropoffViewState
import app.injection5.HiltPickupDropoffBase
import app.injection5.titleFor
import app.place.AutoCompleteUiModel
import app.state.BaseViewModel2
import app.ui.binding.SearchFormBinding
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.customer.common.widget.AutoCompleteEditText
import io.galvito.presentation.features.booking.autocomplete.pickupdropoff.PickupDropoffIntent
import io.galvito.presentation.features.booking.autocomplete.pickupdropoff.PickupDropoffIntent.AutoCompleteFieldIntent.ClearAutoCompleteField
import io.galvito.presentation.features.booking.autocomplete.pickupdropoff.PickupDropoffIntent.AutoCompleteFieldIntent.StartAutoCompleteField
import io.galvito.presentation.features.booking.autocomplete.pickupdropoff.PickupDropoffIntent.ChangeFocus
import io.reactivex.Observable

/**
 * The pickup (searchInput) and dropoff (secondaryInput) fields of the autocomplete screen. Typing
 * is debounced by the view model into search queries for the host; focus changes tell the host
 * which field the list serves. Places set by the host are written without raising text events.
 */
class PickupDropoffFragment :
    HiltPickupDropoffBase<SearchFormBinding, PickupDropoffIntent, PickupDropoffViewState>() {

    /**
     * Returned by createViewModel; being lateinit, it must be set before the base class asks for
     * it.
     */
    lateinit var viewModel: PickupDropoffViewModel

    /**
     * Set in onAttach; a host that does not implement Listener throws ClassCastException there.
     */
    private lateinit var listener: Listener

    /**
     * One place per field as the host set it; null once the rider types in or clears that field.
     */
    private var pickupPlace: AutoCompleteUiModel? = null
    private var dropoffPlace: AutoCompleteUiModel? = null
    /**
     * PICKUP until a focus change or requestFocus. The clear icon, confirmExit and the
     * autocomplete results all act on this field.
     */
    private var focused = PickupDropoffType.PICKUP

    /**
     * Carries the clear intent that confirmExit builds outside any click stream into the merged
     * intents.
     */
    private val clearRelay = PublishRelay.create<PickupDropoffIntent>()

    interface Listener {
        fun onSearchQueryChanged(query: String, locationType: PickupDropoffType)

        fun onLocationFieldFocused(locationType: PickupDropoffType, query: String?, selectedAutoCompleteUiModel: AutoCompleteUiModel?)

        fun setLoading(isLoading: Boolean)

        fun onSavedPlacesHidden()

        fun onSavedPlacesRefreshRequested()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as Listener
    }

    override fun createBinding(): SearchFormBinding = SearchFormBinding.inflate(layoutInflater)

    override fun createViewModel(): BaseViewModel2 = viewModel

    /**
     * The clear-icon stream calls clearFocusedField inside map, so its side effects run on each
     * tap before the intent is emitted.
     */
    override fun intents(): Observable<out PickupDropoffIntent> = Observable.merge(
        listOf(
            focusIntents(binding.searchInput, PickupDropoffType.PICKUP),
            focusIntents(binding.secondaryInput, PickupDropoffType.DROPOFF),
            textIntents(binding.searchInput, PickupDropoffType.PICKUP),
            textIntents(binding.secondaryInput, PickupDropoffType.DROPOFF),
            binding.clearIcon.clicks().map { clearFocusedField() },
            clearRelay,
        )
    )

    override fun render(viewState: PickupDropoffViewState) {
        // consume hands over each event once. The focused type is recorded before the host is
        // told, so later queries carry it.
        viewState.changeFocus.consume {
            onSuccess { type ->
                focused = type
                listener.onLocationFieldFocused(type, fieldOf(type).text?.toString(), placeOf(type))
            }
        }
        viewState.autoComplete.consume {
            onSuccess { payload ->
                listener.setLoading(false)
                // The query goes out tagged with the field focused at render time. A result
                // without a query only ends the loading.
                payload.query?.let { listener.onSearchQueryChanged(it, focused) }
            }
        }
    }

    /**
     * Only focus gains (true) count; losing focus sends nothing.
     */
    private fun focusIntents(field: AutoCompleteEditText, type: PickupDropoffType): Observable<PickupDropoffIntent> =
        field.focusChanges2().filter { it }.map { ChangeFocus(type) }

    // A typed text drops the place shown in that field; an emptied field shows the saved places again.
    private fun textIntents(field: AutoCompleteEditText, type: PickupDropoffType): Observable<PickupDropoffIntent> =
        field.textChanges2().map { text ->
            setPlace(type, null)
            // An empty text, after deleting, asks the host for the saved places and clears the
            // autocomplete. Any other text hides the saved places, shows loading and starts a
            // search; for example, typing "ai" in the dropoff field sends
            // StartAutoCompleteField("ai", DROPOFF). Either way, the field's place has just been
            // dropped.
            if (text.isEmpty()) {
                listener.onSavedPlacesRefreshRequested()
                ClearAutoCompleteField
            } else {
                listener.onSavedPlacesHidden()
                listener.setLoading(true)
                StartAutoCompleteField(text.toString(), type)
            }
        }

    /**
     * Emptied silently, so textIntents sees no event and the only clear intent is this return
     * value.
     */
    private fun clearFocusedField(): PickupDropoffIntent {
        setPlace(focused, null)
        fieldOf(focused).setTextSilently("")
        listener.onSavedPlacesRefreshRequested()
        return ClearAutoCompleteField
    }

    private fun fieldOf(type: PickupDropoffType): AutoCompleteEditText = when (type) {
        PickupDropoffType.PICKUP -> binding.searchInput
        PickupDropoffType.DROPOFF -> binding.secondaryInput
    }

    private fun placeOf(type: PickupDropoffType): AutoCompleteUiModel? = when (type) {
        PickupDropoffType.PICKUP -> pickupPlace
        PickupDropoffType.DROPOFF -> dropoffPlace
    }

    private fun setPlace(type: PickupDropoffType, place: AutoCompleteUiModel?) {
        when (type) {
            PickupDropoffType.PICKUP -> pickupPlace = place
            PickupDropoffType.DROPOFF -> dropoffPlace = place
        }
    }

    private fun showPlace(type: PickupDropoffType, place: AutoCompleteUiModel?) {
        setPlace(type, place)
        // Written silently, so showing a place's title does not start a search or drop the place
        // just set. A null place shows an empty field.
        fieldOf(type).setTextSilently(place?.titleFor(requireContext()) ?: "")
    }

    fun setPickupPlace(place: AutoCompleteUiModel?) = showPlace(PickupDropoffType.PICKUP, place)

    fun setDropoffPlace(place: AutoCompleteUiModel?) = showPlace(PickupDropoffType.DROPOFF, place)

    /**
     * Focuses the field without a focus event, so the host is told directly once the screen has
     * started (the list's intents are connected then), as a focus change would tell it.
     */
    fun requestFocus(type: PickupDropoffType) {
        focused = type
        // Focused silently, so focusIntents emits no ChangeFocus; the posted call gives the host
        // the same arguments that render passes on a focus event.
        fieldOf(type).requestFocusSilently()
        binding.root.post { listener.onLocationFieldFocused(type, fieldOf(type).text?.toString(), placeOf(type)) }
    }

    /**
     * After the invalid-locations sheet: the focused field is emptied so another place can be
     * chosen for it.
     */
    fun confirmExit() {
        // clearFocusedField runs now, emptying the field and dropping its place. Its
        // ClearAutoCompleteField reaches the view model through clearRelay.
        clearRelay.accept(clearFocusedField())
    }

    /**
     * Back from the results: the host reloads the list for the focused field and what it holds.
     */
    fun refreshPlaces() {
        // Same arguments as a focus event, built from the current field text and place.
        listener.onLocationFieldFocused(focused, fieldOf(focused).text?.toString(), placeOf(focused))
    }
}
