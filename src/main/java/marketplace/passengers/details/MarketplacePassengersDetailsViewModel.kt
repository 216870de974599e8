/*
 * Handles intents one at a time on the emitting thread. Each handler reads the current state,
 * works on the field list held in the passengers slot's payload, and publishes a state copy with
 * that action's slot set. Add, remove, edit and proceed read the list through fields, which throws
 * until load has succeeded. Structural changes renumber the list, while edits change the field
 * objects themselves.
 */
package marketplace.passengers.details

import app.booking.passengers.buildPassengerEntry
import app.booking.passengers.buildSortedEntries
import app.booking.passengers.countPassengers
import app.booking.passengers.indexOfFirstContact
import app.booking.passengers.indexOfLastPassenger
import app.booking.passengers.indexOfPassenger
import app.booking.passengers.insertBeforeFirstPassenger
import app.booking.passengers.passengerSectionOf
import app.booking.passengers.renumberEntries
import app.booking4.BookingParamsStore
import app.form.field.BookingModel
import app.form.field.FormField
import app.form.field.PassengerDetailsFieldUpdate
import app.form.field.Subtitle
import app.mapper4.ServiceLocator
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState
import booking.model.BookingParamsUpdate
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.booking.passengersdetails.marketplace.MarketplacePassengersDetailsIntent
import io.galvito.presentation.features.booking.passengersdetails.marketplace.MarketplacePassengersDetailsIntent.UpdateDynamicField
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * The marketplace passengers' form: built from the booking's passenger field templates (or the
 * passengers already saved on it), one removable section per seat, an add button while seats are
 * left, and the copy toggle. Proceed saves the passengers and their count back on the booking.
 */
class MarketplacePassengersDetailsViewModel(
    private val bookingParams: BookingParamsStore
) : BaseViewModel2 {

    override val stateSubject: BehaviorRelay<MarketplacePassengersDetailsViewState> =
        BehaviorRelay.createDefault(MarketplacePassengersDetailsViewState())

    private var subscription: Disposable? = null

    private val state get() = stateSubject.value!!

    /**
     * Each read builds a new mutable list over the same field objects. Removing from it leaves the
     * published list alone until withFields stores it, but editing a field changes it in every
     * state that holds it.
     */
    private val fields: MutableList<BookingModel>
        @Suppress("UNCHECKED_CAST")
        get() = (state.passengersDetailsUiFieldsViewState.payload?.uiComponents as? List<BookingModel>)
            ?.toMutableList() ?: error("The passengers' form is not loaded yet.")

    override fun bind(intents: Observable<out Named>) {
        // An exception from any handler becomes a failure state inside onNext, so the subscription
        // stays alive for the next intent.
        subscription = intents.subscribe { intent ->
            try {
                handle(intent)
            } catch (e: Exception) {
                fail(e)
            }
        }
    }

    override fun cancel() {
        subscription?.dispose()
    }

    private fun handle(intent: Named) {
        when (intent) {
            is MarketplacePassengersDetailsIntent.LoadScreenUiComponents -> load()
            is MarketplacePassengersDetailsIntent.OnAddPassengerClicked -> addPassenger()
            is MarketplacePassengersDetailsIntent.OnRemovePassengerClicked -> removePassenger(intent.passengerNumber)
            is UpdateDynamicField -> updateField(intent)
            is MarketplacePassengersDetailsIntent.OnCopyToggleClicked -> toggleCopy()
            is MarketplacePassengersDetailsIntent.ClickProceed -> proceed()
            is MarketplacePassengersDetailsIntent.OnBackKeyPressed -> back()
        }
    }

    /**
     * Before the form is shown, a failure marks the form itself failed; once it is shown, the
     * failure goes to the update slot and the form stays up.
     */
    private fun fail(e: Exception) {
        val message = e.message
        stateSubject.accept(
            when (state.passengersDetailsUiFieldsViewState.status) {
                ViewState.ViewStatus.SUCCESS -> state.copy(updateFieldsViewState = state.updateFieldsViewState.toFailure(message))
                else -> state.copy(passengersDetailsUiFieldsViewState = state.passengersDetailsUiFieldsViewState.toFailure(message))
            }
        )
    }

    private fun load() {
        // A second load returns the edited form unchanged rather than rebuilding it.
        if (state.passengersDetailsUiFieldsViewState.payload != null) {
            stateSubject.accept(state)
            return
        }
        val params = bookingParams.getBookingParameters()
        // A booking with no location selection cannot build the form; error throws
        // IllegalStateException, which bind reports as a failure.
        val selection = params.locationSelection ?: error("The trip asks no passengers' details.")
        val count = maxOf(1, params.seatsCount)
        val list = mutableListOf<BookingModel>()
        // Saved passengers are rebuilt from their entries; otherwise one blank section is built
        // per seat, e.g. 3 seats give sections 1, 2 and 3, followed by a contact details subtitle.
        // At least one section is built even when seatsCount is 0.
        if (selection.passengers.isNotEmpty()) {
            list.addAll(selection.passengers.buildSortedEntries())
        } else {
            for (i in 1..count) list.addAll(buildPassengerEntry(i, selection.passengerDetails, null, false))
            list.add(Subtitle.ContactDetails(id = -1))
        }
        // Throughout this class, indexOfFirstContact() != -1 means the add button is shown, and
        // insertBeforeFirstPassenger puts it in. Here it is inserted when there are fewer
        // passengers than maxPassengers and it is absent.
        if (list.countPassengers() < params.maxPassengers && list.indexOfFirstContact() == -1) {
            list.insertBeforeFirstPassenger()
        }
        // updateField uses intent.id as an index into this list, so renumbering follows every
        // structural change.
        list.renumberEntries()
        stateSubject.accept(
            state.copy(
                passengersDetailsUiFieldsViewState = state.passengersDetailsUiFieldsViewState.toSuccess(
                    PassengersDetailsUiFieldsViewState.Payload(
                        uiComponents = list,
                        passengersCount = list.countPassengers(),
                        fieldsCountPerPassenger = selection.passengerDetails.size,
                        contactFieldsCount = 0,
                        isAddPassengerButtonShown = list.indexOfFirstContact() != -1
                    )
                )
            )
        )
    }

    /**
     * Copies load's payload, so fieldsCountPerPassenger and contactFieldsCount keep their load
     * values. payload!! holds because every caller has already read fields.
     */
    private fun withFields(list: List<BookingModel>) = state.passengersDetailsUiFieldsViewState.payload!!.copy(
        uiComponents = list,
        passengersCount = list.countPassengers(),
        isAddPassengerButtonShown = list.indexOfFirstContact() != -1
    )

    private fun addPassenger() {
        val before = fields
        val startIndex = before.indexOfFirstContact()
        // With no add entry there is nothing to insert before, so the tap is ignored and no state
        // is sent.
        if (startIndex == -1) return
        val after = before.addPassengerFields(1, bookingParams.getBookingParameters())
        // The new section is the highest numbered, e.g. with 2 passengers before, countPassengers
        // is 3 after and section 3 is taken.
        val added = after.passengerSectionOf(after.countPassengers())
        // startIndex is where the add entry stood before, which is where the view inserts the new
        // rows. isAddPassengerButtonRemoved is true when the add entry is gone after the add.
        stateSubject.accept(
            state.copy(
                passengersDetailsUiFieldsViewState = state.passengersDetailsUiFieldsViewState.toSuccess(withFields(after)),
                addNewPassengersDetailsUiFieldsViewState = state.addNewPassengersDetailsUiFieldsViewState.withSuccess(
                    AddPassengersDetailsViewState.AddPassengersDetailsPayload(
                        addedPassengerDetails = added.toList(),
                        uiComponents = after,
                        startIndex = startIndex,
                        isAddPassengerButtonRemoved = after.indexOfFirstContact() == -1
                    )
                )
            )
        )
    }

    private fun removePassenger(passengerNumber: Int) {
        val list = fields
        // The last remaining passenger cannot be removed; the tap is ignored.
        if (list.countPassengers() <= 1) return
        val startIndex = list.indexOfPassenger(passengerNumber)
        val endIndex = list.indexOfLastPassenger(passengerNumber)
        if (startIndex == -1) return
        // Removing at startIndex repeatedly deletes up to endIndex, exclusive, as later items
        // shift down, e.g. start 4 and end 9 remove the five entries first at 4 to 8.
        for (i in startIndex until endIndex) list.removeAt(startIndex)
        // A missing add entry is put back and its new index is sent; otherwise its current index
        // is sent.
        val buttonAdded = list.indexOfFirstContact() == -1
        val buttonIndex = if (buttonAdded) list.insertBeforeFirstPassenger() else list.indexOfFirstContact()
        // Headers are renumbered 1, 2, 3 in list order, so removing passenger 2 of 3 makes the old
        // passenger 3 passenger 2.
        list.filterIsInstance<Subtitle.RemovablePassengerDetails>()
            .forEachIndexed { index, header -> header.passengerNumber = index + 1 }
        list.renumberEntries()
        stateSubject.accept(
            state.copy(
                passengersDetailsUiFieldsViewState = state.passengersDetailsUiFieldsViewState.toSuccess(withFields(list)),
                removePassengersDetailsUiFieldsViewState = state.removePassengersDetailsUiFieldsViewState.toSuccess(
                    RemovePassengersDetailsUiFieldsViewState.Payload(list, startIndex, endIndex, buttonAdded, buttonIndex)
                )
            )
        )
    }

    private fun updateField(intent: UpdateDynamicField) {
        val list = fields
        // An id outside the list, or one that points at an entry that is not a form field, is
        // ignored.
        val field = list.getOrNull(intent.id) as? FormField ?: return
        apply(field, intent)
        val changed = mutableListOf(PassengerDetailsFieldUpdate(field.snapshot(), true))
        // With copying on, every other field whose foreignId equals the edited field's id gets the
        // same value, e.g. editing field 7 also fills each field with foreignId 7.
        if (state.copyToggleViewState.payload?.isCopyingEnabled == true) {
            list.filterIsInstance<FormField>().filter { it.foreignId == field.id && it !== field }.forEach {
                apply(it, intent)
                changed.add(PassengerDetailsFieldUpdate(it.snapshot(), false))
            }
        }
        stateSubject.accept(
            state.copy(
                passengersDetailsUiFieldsViewState = state.passengersDetailsUiFieldsViewState.toSuccess(withFields(list)),
                updateFieldsViewState = state.updateFieldsViewState.toSuccess(changed)
            )
        )
    }

    /**
     * Only a matching field and intent kind changes a value; a mismatch leaves the value as is but
     * still validates the field.
     */
    private fun apply(field: FormField, intent: UpdateDynamicField) {
        when {
            field is FormField.InputField && intent is UpdateDynamicField.InputField -> field.content = intent.content
            field is FormField.SelectField && intent is UpdateDynamicField.SelectField ->
                field.selectOptions.forEach { it.isSelected = it.id == intent.selectedOption?.id }
        }
        field.validate(intent.updateErrorField)
    }

    private fun toggleCopy() {
        // A missing payload counts as off, so the first toggle turns copying on. No field is
        // touched, so only later edits are copied.
        val enabled = state.copyToggleViewState.payload?.isCopyingEnabled != true
        stateSubject.accept(
            state.copy(copyToggleViewState = state.copyToggleViewState.withSuccess(CopyToggleViewState.CopyTogglePayload(enabled)))
        )
    }

    private fun proceed() {
        val list = fields
        val formFields = list.filterIsInstance<FormField>()
        // map runs before all, so every field is validated, not only those up to the first failure
        // where all alone would stop.
        val allValid = formFields.map { it.validate(true) }.all { it }
        // Only a fully valid form is saved. Every entry, headers included, is mapped to domain,
        // and the seat count becomes the passenger count, e.g. 3 sections save 3 seats.
        if (allValid) {
            val params = bookingParams.getBookingParameters()
            val count = list.countPassengers()
            bookingParams.updateBookingParameters(
                BookingParamsUpdate.DatesParamsUpdate(
                    params.locationSelection!!.copy(
                        passengers = list.map { ServiceLocator.bookingDomainMapper.toDomain(it) },
                        seatsCount = count
                    ),
                    count
                )
            )
        }
        stateSubject.accept(
            state.copy(
                validateFieldsViewState = state.validateFieldsViewState.toSuccess(
                    ValidateFieldsViewState.Payload(allValid, list.countPassengers())
                ),
                updateFieldsViewState = state.updateFieldsViewState.toSuccess(formFields.map { PassengerDetailsFieldUpdate(it.snapshot(), true) })
            )
        )
    }

    private fun back() {
        // Unlike the other actions, back works before load: the list falls back to empty and every
        // count is 0.
        val list = state.passengersDetailsUiFieldsViewState.payload?.uiComponents?.filterIsInstance<BookingModel>().orEmpty()
        val formFields = list.filterIsInstance<FormField>()
        val count = list.countPassengers()
        // A passenger counts as filled when every field of its section validates, e.g. with 3
        // sections where one field of section 2 fails, 2 passengers are filled.
        val filledPassengers = (1..count).count { number ->
            list.passengerSectionOf(number).filterIsInstance<FormField>().all { it.validate(false) }
        }
        stateSubject.accept(
            state.copy(
                backPressedViewState = state.backPressedViewState.withSuccess(
                    BackPressedViewState.BackPressedViewStatePayload(
                        totalNumberOfFields = formFields.size,
                        numberOfPassengersFilled = filledPassengers,
                        numberOfFieldsFilled = formFields.count { it.validate(false) },
                        totalPassengersCount = count
                    )
                )
            )
        )
    }

    /**
     * The screen renders a state later than it is sent, and adding or removing a passenger renumbers
     * the shared fields in place; an update carries a copy, so its id is the field's view position
     * when it was sent, as the views stand when it is rendered.
     */
    private fun FormField.snapshot(): FormField = when (this) {
        is FormField.InputField -> copy()
        is FormField.SelectField -> copy()
    }
}
