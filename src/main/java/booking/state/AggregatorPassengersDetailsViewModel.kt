/*
 * Drives a passenger-details booking form by turning each kind of intent into results and folding
 * those results into one view state. bind opens one channel per intent type: loading the form,
 * editing a field, toggling copy of passenger 1's details, proceeding, and pressing back. It then
 * runs a coroutine loop that selects whichever result is ready, reduces it into the current state
 * and pushes that state to stateSubject. The handlers read stateSubject's latest value to find the
 * loaded form, so every intent other than the load fails with an error result until a load has
 * succeeded. Loading either reuses the saved passenger entries, merges them with newly chosen
 * seats, or builds new entries from the trip's field templates.
 */
package booking.state

import app.channels.ChannelMapper
import app.channels.ChannelMapper.BusinessLandingEmitter
import com.jakewharton.rxrelay2.BehaviorRelay
import app.mapper4.ServiceLocator
import app.booking.items.SeatSelectionFlow as DeliveryMode
import app.form.field.FormField
import app.form.field.BookingModel as FormItem
import app.form.field.PassengerDetailsFieldUpdate
import app.form.field.Subtitle
import io.reactivex.Observable
import io.galvito.presentation.features.booking.passengersdetails.aggregator.AggregatorPassengersDetailsIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import app.booking.passengers.buildPassengerEntries
import app.booking.passengers.buildSortedEntries
import app.booking.passengers.assignSeat
import app.booking.passengers.clearSeatAssignments
import app.booking.passengers.countFirstPassengerContacts
import app.booking.passengers.countPassengerContacts
import app.booking.passengers.findContactByNumber
import app.booking.passengers.findEntryById
import app.booking.passengers.passengerSection
import app.booking.passengers.passengerSectionOf
import app.booking.passengers.reassignSeatNumber
import app.booking.passengers.renumberEntries
import app.model2.Seat.OccupiedSeat.VacantSeat as SelectedSeatItem
import app.seating.Seat
import app.state.Named
import app.ui.form.BookingDomain as PassengerDetailsItem
import app.ui.form.SubTitleItem
import io.reactivex.rxkotlin.ofType
import kotlinx.coroutines.channels.ReceiveChannel
import usecase.TalreTraUpdater
import usecase.GetTalreTraParameters
import usecase.GetTripByIdUseCase
import usecase.SaveSeatSelectionFlow
import app.user.usecase.GetUserInfoFromCacheUseCase

internal class AggregatorPassengersDetailsViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getPassengerDetailsUiSchemaUseCase: GetTripByIdUseCase,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val updateTalreTraParametersUseCase: TalreTraUpdater,
    private val getTalreTraParameters: GetTalreTraParameters,
    private val initializeTalreTraParametersUseCase: SaveSeatSelectionFlow
) : ChannelMapper(
    backgroundDispatcher
) {
    /**
     * Holds the latest view state published by the reducer loop in bind. The intent handlers read
     * its value rather than a copy of their own, so they always see the state as of the last
     * accepted reduction.
     */
    override val stateSubject: BehaviorRelay<AggregatorPassengersDetailsViewState> = BehaviorRelay.create()

    /** The base's mappers, called on the channel of one intent type. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("switchMapIntentsToResult")
    private fun <T : Named, R : ValidationState> ReceiveChannel<T>.switchMapToResult(
        sender: suspend (T, BusinessLandingEmitter) -> Unit
    ): ReceiveChannel<R> =
        switchMapToMultipleResults(this as ReceiveChannel<Named>) { value, emitter -> sender(value as T, emitter) }
            as ReceiveChannel<R>

    /**
     * Like switchMapToResult, but each intent yields exactly one result, returned by the mapper.
     * The channel is cast to Named so the base mapper can be reused, and the output is cast back
     * to R. A mapper that returns another ValidationState subtype would only fail later, where the
     * result is matched.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("mapIntentsToResult")
    private fun <T : Named, R : ValidationState> ReceiveChannel<T>.mapToResult(mapper: suspend (T) -> R): ReceiveChannel<R> =
        mapToResult(this as ReceiveChannel<Named>) { mapper(it as T) } as ReceiveChannel<R>

    /**
     * Must be called once the intents stream exists. Each intent type gets its own subscription
     * and channel, and the launch at the end is the only place that combines their results into
     * state.
     */
    override fun bind(intents: Observable<out Named>) {
        // Load handler. It can emit several results through the emitter, such as Idle followed by
        // Success when the form is built from scratch.
        val screenComponentsResults: ReceiveChannel<ValidationState.ValidationResult> = intents
            .ofType<AggregatorPassengersDetailsIntent.GetScreenUiComponents>().openSubscription()
            .switchMapToResult { intent, emitter ->
                try {
                    // getBookingParameters() is called once per property here, so all three reads
                    // go to whatever the parameter store holds at each call.
                    val passengersDetailsList =
                        getTalreTraParameters.getBookingParameters().passengersDetailsList
                    // A missing seat count throws from error(). The catch below turns that into a
                    // ValidationResult.Error, so the screen shows a failure instead of crashing.
                    val selectedSeatsCount =
                        getTalreTraParameters.getBookingParameters().selectedSeatsCount
                            ?: error("Selected seats count must be saved in staged parameter by this time.")
                    // Only SEAT_MAP and COUNTER produce a form. Any other flow value emits
                    // nothing, so the fields state keeps its previous value.
                    when (getTalreTraParameters.getBookingParameters().seatSelectionFlow) {
                        DeliveryMode.SEAT_MAP -> {
                            updateSeatMapState(
                                passengersDetailsList,
                                selectedSeatsCount,
                                intent,
                                emitter
                            )
                        }
                        DeliveryMode.COUNTER -> {
                            updateCounterState(
                                passengersDetailsList,
                                selectedSeatsCount,
                                intent,
                                emitter
                            )
                        }
                        else -> Unit
                    }
                } catch (e: Exception) {
                    // Every failure in loading, including failures from the use cases, ends here
                    // as one Error result for this intent.
                    logException(args = intent, throwable = e)
                    emitter.emit(ValidationState.ValidationResult.Error(e))
                }
            }
        // Field edit handler. It mutates the components in place inside the current payload and
        // reports which ones changed.
        val fieldUpdateResults = intents
            .ofType<AggregatorPassengersDetailsIntent.UpdateDynamicField>().openSubscription()
            .mapToResult { intent ->
                try {
                    // Fails with an IllegalStateException, and so an Error result, if an edit
                    // arrives before a load has succeeded.
                    val screenUiComponents =
                        stateSubject.value?.passengersDetailsUiFieldsViewState?.payload
                            ?: throw IllegalStateException("Screen UI components are not loaded yet.")
                    // If no copy toggle state was ever published, copying counts as off.
                    val copyingEnabled =
                        stateSubject.value?.copyToggleViewState?.payload?.isCopyingEnabled ?: false
                    // An id that matches no entry throws here, so the edit is rejected as a whole.
                    val updatedEntry = screenUiComponents.uiComponents.findEntryById(intent.id)
                        ?: error("Main field can not be null")
                    // When copying is on, the contact entry that mirrors the edited field is
                    // updated in the same pass, so both stay equal.
                    val updatedContact =
                        if (copyingEnabled) screenUiComponents.uiComponents.findContactByNumber(intent.id) else null
                    // The boolean marks the entry the user edited as true and the mirrored contact
                    // as false. The proceed reducer marks every entry true.
                    val changes = mutableListOf(PassengerDetailsFieldUpdate(updatedEntry, true))
                    if (updatedContact != null) {
                        changes.add(PassengerDetailsFieldUpdate(updatedContact, false))
                    }
                    // The same content or selection is applied to the main entry and to its
                    // mirror, and each one is validated with the intent's updateErrorField flag.
                    changes.forEach { change ->
                        when (val component = change.getComponent()) {
                            is FormField.InputField -> {
                                // The intent is assumed to match the component kind. A mismatch
                                // throws ClassCastException, which the catch turns into a
                                // RefreshState.Error.
                                intent as AggregatorPassengersDetailsIntent.UpdateDynamicField.InputField
                                component.content = intent.content
                                component.validate(intent.updateErrorField)
                            }
                            is FormField.SelectField -> {
                                intent as AggregatorPassengersDetailsIntent.UpdateDynamicField.SelectField
                                // Selection is exclusive: only the option whose id equals the
                                // chosen one stays selected. A null selectedOption clears every
                                // option.
                                component.selectOptions.forEach { option ->
                                    option.isSelected = option.id == intent.selectedOption?.id
                                }
                                component.validate(intent.updateErrorField)
                            }
                        }
                    }
                    // The full component list is sent along with the changes, so the reducer can
                    // replace the payload's list in one step.
                    ValidationState.RefreshState.Success(
                        changes,
                        screenUiComponents.uiComponents
                    )
                } catch (e: Exception) {
                    logException(args = intent, throwable = e)
                    ValidationState.RefreshState.Error(e)
                }
            }
        // Copy toggle handler. It emits two results: the new toggle value, then the refreshed
        // mirrored fields.
        val copyToggleResults: ReceiveChannel<ValidationState> = intents
            .ofType<AggregatorPassengersDetailsIntent.OnCopyToggleClicked>().openSubscription()
            .switchMapToResult { intent, emitter ->
                try {
                val copyEnabled = stateSubject.value
                    ?.copyToggleViewState?.payload?.isCopyingEnabled ?: false
                // The toggle result is emitted before any fields change, so the switch flips even
                // if loading the fields below throws. A failure there is reported as an update
                // error.
                val newState = copyEnabled.not()
                emitter.emit(ValidationState.UpdateCopyToggle(newState))
                val screenUiComponents =
                    stateSubject.value?.passengersDetailsUiFieldsViewState?.payload?.uiComponents
                        ?: error("Ui components must be loaded by this time")
                // Passenger 1's section is the copy source. Only FormField entries that have a
                // matching contact entry are touched.
                val mainPassengerEntries = screenUiComponents.passengerSectionOf(1)
                val copiedEntries = mutableListOf<FormItem>()
                mainPassengerEntries
                    .filterIsInstance<FormField>()
                    .forEach { mainEntry ->
                        val copiedEntry = screenUiComponents.findContactByNumber(mainEntry.id)
                        if (copiedEntry != null) {
                            if (copiedEntry is FormField.InputField) {
                                val mainInput = mainEntry as FormField.InputField
                                // Turning copying on copies passenger 1's text and locks the
                                // mirror. Turning it off clears the text and unlocks the field, so
                                // values the user typed there before are not restored.
                                if (newState) {
                                    copiedEntry.content = mainInput.content
                                    copiedEntry.enabledForEditing = false
                                } else {
                                    copiedEntry.content = null
                                    copiedEntry.enabledForEditing = true
                                }
                            } else if (copiedEntry is FormField.SelectField) {
                                // mainEntry is cast to match copiedEntry's kind. A mismatch throws
                                // and ends as a RefreshState.Error, after the toggle value was
                                // already emitted.
                                val mainSelect = mainEntry as FormField.SelectField
                                copiedEntry.enabledForEditing = newState.not()
                                copiedEntry.selectOptions.forEach { option ->
                                    if (newState) {
                                        // The mirror gets passenger 1's selected option, or no
                                        // selection if passenger 1 has none. Turning copying off
                                        // clears every option.
                                        option.isSelected = option.id == mainSelect.getSelectedOption()?.id
                                    } else {
                                        option.isSelected = false
                                    }
                                }
                            }
                            // Only entries that actually had a mirror are reported, so the reducer
                            // updates just those views.
                            copiedEntries.add(copiedEntry)
                        }
                    }
                // Each mirrored entry is flagged false, in the same way as the mirror in the field
                // edit handler.
                emitter.emit(
                    ValidationState.RefreshState.Success(
                        copiedEntries.map { PassengerDetailsFieldUpdate(it, false) },
                        screenUiComponents
                    )
                )
                } catch (e: Exception) {
                    logException(args = intent, throwable = e)
                    emitter.emit(ValidationState.RefreshState.Error(e))
                }
            }
        // Proceed handler. It validates the whole form and saves the passengers only when
        // everything is valid.
        val proceedResults = intents
            .ofType<AggregatorPassengersDetailsIntent.ClickProceed>().openSubscription()
            .mapToResult { intent ->
                try {
                    val screenUiComponents =
                        stateSubject.value?.passengersDetailsUiFieldsViewState?.payload
                            ?: throw IllegalStateException("Screen UI components are not loaded yet.")
                    // Every field is validated so that all errors get shown
                    var areAllFormsValid = true
                    // forEach is used instead of all(), because all() would stop at the first
                    // invalid field and leave later fields without error display.
                    screenUiComponents.uiComponents.forEach {
                        // Non-FormField items, such as subtitles, are not validated and never make
                        // the form invalid.
                        if (it is FormField && !it.validate(true)) {
                            areAllFormsValid = false
                        }
                    }
                    // For example, if one of 12 fields fails, nothing is saved. The Success result
                    // still carries false, and the screen gets the components with their error
                    // markers.
                    if (areAllFormsValid) {
                        // Only FormField and Subtitle items can be mapped. Any other item throws,
                        // and the intent ends as an UpdateState.Error with nothing saved.
                        val passengerDetails = screenUiComponents.uiComponents.map {
                            when (it) {
                                is FormField -> ServiceLocator.ApiMapper.bookingDomainMapper.toDomain(it)
                                is Subtitle -> ServiceLocator.ApiMapper.bookingDomainMapper.toDomain(it)
                                else -> throw IllegalStateException("UnSupported Data type")
                            }

                        }
                        // The saved passenger list is what later loads receive back as
                        // passengersDetailsList, which lets reopening the screen restore the
                        // entries.
                        updateTalreTraParametersUseCase.updatePassengers(passengerDetails)
                    }
                    // Success here means the check ran, not that the form is valid.
                    // areAllFormsValid tells the two cases apart.
                    ValidationState.UpdateState.Success(
                        areAllFormsValid, screenUiComponents.uiComponents
                    )
                } catch (e: Exception) {
                    logException(args = intent, throwable = e)
                    ValidationState.UpdateState.Error(e)
                }
            }
        // Back key handler. It counts how much of the form is filled in so the screen can show
        // progress. Validation uses false, so no error markers are raised.
        val backKeyResults = intents
            .ofType<AggregatorPassengersDetailsIntent.OnBackKeyPressed>().openSubscription()
            .mapToResult { intent ->
                try {
                    val screenUiComponents =
                        stateSubject.value?.passengersDetailsUiFieldsViewState?.payload
                            ?: throw IllegalStateException("Back key pressed before loading initial screen data")
                    // For example, 3 contact fields plus 5 fields for each of 2 passengers gives 3
                    // + 5 × 2 = 13 fields in total.
                    val totalFormCount = screenUiComponents.contactFieldsCount +
                            screenUiComponents.fieldsCountPerPassenger * screenUiComponents.passengersCount
                    var validFormCount = 0
                    val fields = screenUiComponents.uiComponents
                    // Valid fields in the section returned by passengerSection() count toward
                    // validFormCount, but not toward any passenger's completion.
                    validFormCount += fields.passengerSection().count {
                        it is FormField && it.validate(false)
                    }
                    var succeededPassengers = 0
                    // Passengers are numbered from 1. With a passengersCount of 0 the range is
                    // empty and only the section above is counted.
                    for (passengerNumber in 1..screenUiComponents.passengersCount) {
                        var isPassengerValid = true
                        fields.passengerSectionOf(passengerNumber).forEach {
                            if (it is FormField) {
                                if (it.validate(false)) {
                                    validFormCount++
                                } else {
                                    isPassengerValid = false
                                }
                            }
                        }
                        // A passenger counts as filled only if every FormField in their section is
                        // valid. One bad field removes the whole passenger from
                        // succeededPassengers.
                        if (isPassengerValid) {
                            succeededPassengers++
                        }
                    }
                    ValidationState.CountersState.Success(
                        totalFormCount,
                        succeededPassengers,
                        validFormCount
                    )
                } catch (e: Exception) {
                    logException(args = intent, throwable = e)
                    ValidationState.CountersState.Error(e)
                }
            }
        // Single reducer loop. state lives only in this coroutine, so reductions run one at a
        // time, and each result is applied to the state left by the previous one.
        launch {
            var state = AggregatorPassengersDetailsViewState()
            while (isActive) {
                // select takes whichever of the five channels has a result first. There is no
                // fixed priority between intent types.
                state = select {
                    // Idle maps to loading, Error to a failure message, and Success to a new
                    // payload holding the components and the three counts from the load.
                    screenComponentsResults.onReceive { result ->
                        when (result) {
                            is ValidationState.ValidationResult.Idle -> state.copy(
                                passengersDetailsUiFieldsViewState =
                                state.passengersDetailsUiFieldsViewState.toLoading()
                            )
                            is ValidationState.ValidationResult.Error -> state.copy(
                                passengersDetailsUiFieldsViewState = state.passengersDetailsUiFieldsViewState
                                    .toFailure(getErrorMessage(result.throwable))
                            )
                            is ValidationState.ValidationResult.Success -> state.copy(
                                passengersDetailsUiFieldsViewState = state.passengersDetailsUiFieldsViewState
                                    .toSuccess(
                                        PassengersDetailsUiFieldsViewState.Payload(
                                            uiComponents = result.uiComponents,
                                            passengersCount = result.passengersCount,
                                            fieldsCountPerPassenger = result.fieldsCountPerPassenger,
                                            contactFieldsCount = result.contactFieldsCount
                                        )
                                    )
                            )
                        }
                    }
                    // Field edits share reduceFieldsUpdate with the RefreshState results of the
                    // copy toggle.
                    fieldUpdateResults.onReceive { result ->
                        reduceFieldsUpdate(state, result)
                    }
                    // A proceed Error only touches validateFieldsViewState. The form payload is
                    // kept as it was.
                    proceedResults.onReceive { result ->
                        when (result) {
                            is ValidationState.UpdateState.Error -> state.copy(
                                validateFieldsViewState = state.validateFieldsViewState.toFailure(getErrorMessage(result.throwable))
                            )
                            is ValidationState.UpdateState.Success -> {
                                // The !! relies on the handler having thrown, and so having
                                // produced an Error, whenever no payload was loaded. A Success
                                // therefore implies that the payload exists.
                                val screenUiComponents = state.passengersDetailsUiFieldsViewState.payload!!
                                state.copy(
                                    passengersDetailsUiFieldsViewState = state.passengersDetailsUiFieldsViewState
                                        .toSuccess(screenUiComponents.copy(uiComponents = result.uiComponents)),
                                    validateFieldsViewState = state.validateFieldsViewState.toSuccess(
                                        ValidateFieldsViewState.Payload(result.areAllFieldsValid, screenUiComponents.passengersCount)
                                    ),
                                    updateFieldsViewState = state.updateFieldsViewState.toSuccess(
                                        result.uiComponents.map { PassengerDetailsFieldUpdate(it, true) }
                                    )
                                )
                            }
                        }
                    }
                    // Back key results fill backPressedViewState. The passenger count comes from
                    // the loaded payload, not from the result.
                    backKeyResults.onReceive { result ->
                        when (result) {
                            is ValidationState.CountersState.Error -> state.copy(
                                backPressedViewState = state.backPressedViewState.toFailure(getErrorMessage(result.throwable))
                            )
                            is ValidationState.CountersState.Success -> {
                                // This is non-null for the same reason as in the proceed branch:
                                // the handler only succeeds after reading the payload.
                                val passengerCount =
                                    state.passengersDetailsUiFieldsViewState.payload!!.passengersCount
                                state.copy(
                                    backPressedViewState = state.backPressedViewState.toSuccess(
                                        BackPressedViewState.Payload(
                                            result.totalNumberOfFields,
                                            result.numberOfPassengersFilled,
                                            result.numberOfFieldsFilled,
                                            passengerCount
                                        )
                                    )
                                )
                            }
                        }
                    }
                    // The copy toggle channel carries both the toggle value and RefreshState
                    // results. Any other ValidationState leaves the state unchanged.
                    copyToggleResults.onReceive { result ->
                        when (result) {
                            is ValidationState.UpdateCopyToggle -> state.copy(
                                copyToggleViewState = state.copyToggleViewState.toSuccess(
                                    CopyToggleViewState.Payload(result.isCopyingEnabled)
                                )
                            )
                            is ValidationState.RefreshState -> reduceFieldsUpdate(state, result)
                            else -> state
                        }
                    }
                }
                // Publishing after every reduction is what lets the next intent handler see this
                // state through stateSubject.value.
                stateSubject.accept(state)
            }
        }
    }

    /**
     * Decides whether the saved entries still match the seats chosen on the map. Order matters:
     * saved seats [A, B] against chosen seats [B, A] give false and lead to a merge.
     */
    private fun sameSelectedSeats(
        prefetchedPassengerDetailsList: List<PassengerDetailsItem>,
        selectedSeats: List<SelectedSeatItem>
    ): Boolean {

        // Only the per-passenger subtitle items carry an assigned seat, so they stand for the
        // passengers being compared.
        val mainPassengerDetails =
            prefetchedPassengerDetailsList
                .filterIsInstance<SubTitleItem.PassengerDetailsSubTitleItem>()

        /**
         * Seats selection changed
         */
        if (mainPassengerDetails.size != selectedSeats.size) {
            return false
        }
        // A passenger with no assigned seat yields a null id, which does not equal a chosen seat's
        // id.
        val previouslySelectedSeats = mainPassengerDetails.map { it.assignedSeat?.id }
        val newSeats = selectedSeats.map { it.id }
        return previouslySelectedSeats == newSeats
    }

    /**
     * Counter flow. There are no seat identities to compare, so the saved entries are reused only
     * when the passenger count is unchanged.
     */
    private suspend fun updateCounterState(
        prefetchedPassengerDetailsList: List<PassengerDetailsItem>?,
        selectedSeatsCount: Int,
        intent: AggregatorPassengersDetailsIntent.GetScreenUiComponents,
        emitter: BusinessLandingEmitter
    ) {
        // Each PassengerDetailsSubTitleItem stands for one passenger in the saved list.
        val seatsAssignedPreviously = prefetchedPassengerDetailsList.orEmpty()
            .count { it is SubTitleItem.PassengerDetailsSubTitleItem }

        // For example, 2 saved passengers with 2 seats selected are restored as they were. With 3
        // seats selected, the form is rebuilt from the templates and the saved input is dropped.
        if (!prefetchedPassengerDetailsList.isNullOrEmpty() &&
            (seatsAssignedPreviously == selectedSeatsCount)
        ) {
            /**
             * Nothing really changed. Hydrate the view state with existing data
             */
            val reInitializedFromPreviousForms =
                prefetchedPassengerDetailsList?.buildSortedEntries()
                    ?: error("Passengers details must be available by that time.")
            // The counts are derived from the restored entries rather than from the trip
            // templates, because the trip is not fetched on this path.
            val firstPassengerContactDetailsCount =
                countFirstPassengerContacts(reInitializedFromPreviousForms)
            val passengerDetailsCount = countPassengerContacts(reInitializedFromPreviousForms)
            emitter.emit(
                ValidationState.ValidationResult.Success(
                    uiComponents = reInitializedFromPreviousForms,
                    passengersCount = selectedSeatsCount,
                    contactFieldsCount = firstPassengerContactDetailsCount,
                    fieldsCountPerPassenger = passengerDetailsCount
                )
            )
        } else {
            /**
             * Build a fresh passenger form form scratch
             */
            emitScreenState(
                selectedSeatsCount,
                intent, emitter
            )
        }
    }

    /**
     * Seat map flow. The saved entries are either restored as they are, or merged so that
     * passengers who kept their seat also keep their data.
     */
    private suspend fun updateSeatMapState(
        prefetchedPassengerDetailsList: List<PassengerDetailsItem>?,
        selectedSeatsCount: Int,
        intent: AggregatorPassengersDetailsIntent.GetScreenUiComponents,
        emitter: BusinessLandingEmitter
    ) {
        // With nothing saved there is nothing to restore or merge, so the form is built from the
        // trip.
        if (prefetchedPassengerDetailsList.isNullOrEmpty()) {
            emitScreenState(
                selectedSeatsCount,
                intent, emitter
            )
            return
        }
        // A saved form without chosen seats is treated as an error and ends as a
        // ValidationResult.Error.
        val selectedSeats = getTalreTraParameters.getBookingParameters()
            .seatMap?.selectedVacantSeats
            ?: error("Selected seats must be saved in booking parameter by this time.")
        if (prefetchedPassengerDetailsList == null) {
            error("prefetchedPassengerDetailsList can not be null at this state")
        }

        // Same seats in the same order: the saved entries are restored after buildSortedEntries.
        if (
            sameSelectedSeats(
                prefetchedPassengerDetailsList,
                selectedSeats
            )
        ) {
            val initializedForms =
                prefetchedPassengerDetailsList.buildSortedEntries()
            emitter.emit(
                ValidationState.ValidationResult.Success(
                    uiComponents = initializedForms,
                    passengersCount = selectedSeatsCount,
                    contactFieldsCount = countFirstPassengerContacts(initializedForms),
                    fieldsCountPerPassenger = countPassengerContacts(initializedForms)
                )
            )
        } else {
            /**
             *  Remove previous main passenger entry form or form change it by the freshly selected seats
             */
            val initializedForms =
                prefetchedPassengerDetailsList.buildSortedEntries()
            // Only seats that map to Seat.LabeledSeat.VacantSeat take part in the merge.
            // passengersCount below still uses selectedSeatsCount.
            val freshPassengersDetails =
                selectedSeats.map {
                    ServiceLocator.apiMapper.seatMapper().toModel(it)
                }.filterIsInstance<Seat.LabeledSeat.VacantSeat>()

            val selectedMapPassengerDetails =
                mergePassengers(initializedForms, freshPassengersDetails)

            emitter.emit(
                ValidationState.ValidationResult.Success(
                    uiComponents = selectedMapPassengerDetails,
                    passengersCount = selectedSeatsCount,
                    contactFieldsCount = countFirstPassengerContacts(selectedMapPassengerDetails),
                    fieldsCountPerPassenger = countPassengerContacts(selectedMapPassengerDetails)
                )
            )
        }
    }

    /**
     * Builds a new form and emits Idle first, so the screen shows loading while the trip and user
     * data are fetched.
     */
    private suspend fun emitScreenState(
        selectedSeatsCount: Int,
        intent: AggregatorPassengersDetailsIntent.GetScreenUiComponents,
        emitter: BusinessLandingEmitter
    ) {
        emitter.emit(ValidationState.ValidationResult.Idle)
        // Failures from the trip or user use cases propagate to the catch in the load handler.
        val tripDetails = getPassengerDetailsUiSchemaUseCase.getTrip(intent.tripId)
        val userInfo = getUserInfoFromCacheUseCase.getUserInfoFromCache()
        // The email may be null when no user is cached. It is passed on unchanged.
        val userInfoItem = userInfo?.email
        // The seat map is optional here. Without one, the passenger entries are built with an
        // empty seat list.
        val selectedSeats = getTalreTraParameters.getBookingParameters().seatMap
            ?.let { ServiceLocator.apiMapper.deckMapper.toModel(it) }
            ?.getSelectedSeats().orEmpty()
        val mainPassengerEntryForms = buildPassengerEntries(
            tripDetails, selectedSeatsCount, userInfoItem, selectedSeats
        )

        // The counts come from the trip's templates, which the back key handler later uses to
        // compute its total field count.
        emitter.emit(
            ValidationState.ValidationResult.Success(
                uiComponents = mainPassengerEntryForms,
                passengersCount = selectedSeatsCount,
                contactFieldsCount = tripDetails.contactDetailsFieldsTemplate.size,
                fieldsCountPerPassenger = tripDetails.passengerDetailsFieldsTemplate.size
            )
        )
    }

    /**
     * Rebuilds the passenger sections in the order of the newly chosen seats. For example, with
     * saved seats A (passenger 1) and B (passenger 2) and chosen seats [B, C], B's section becomes
     * passenger 1, and C gets a copy of passenger 1's section with its seat cleared, assigned as
     * seat 2.
     */
    private fun mergePassengers(
        initializedForms: List<FormItem>,
        freshPassengersDetails: List<Seat.LabeledSeat.VacantSeat>
    ): List<FormItem> {

        return mutableListOf<FormItem>().apply {
            // seatNumber is the one-based position of the seat in the chosen list, which becomes
            // that passenger's new number.
            freshPassengersDetails.forEachIndexed { index, seat ->
                val seatNumber = index + 1
                // A saved passenger is matched by the id of its assigned seat, not by its
                // position.
                val matchingPassenger = initializedForms.find {
                    it is Subtitle.PassengerDetails &&
                            it.assignedSeat?.id == seat.id
                }
                // A kept seat carries over that passenger's whole section, renumbered from their
                // old number to the new seat position.
                if (matchingPassenger != null) {
                    val passengerNumber =
                        (matchingPassenger as Subtitle.PassengerDetails).passengerNumber
                    val reindexedForm =
                        initializedForms
                            .passengerSectionOf(passengerNumber)
                            .reassignSeatNumber(passengerNumber, seatNumber)
                    addAll(reindexedForm)
                } else {
                    // A new seat reuses passenger 1's section as a template. Its seat assignment
                    // is cleared before the new seat is assigned.
                    val diffSelectedSeat =
                        initializedForms
                            .passengerSectionOf(1)
                            .clearSeatAssignments()

                    addAll(diffSelectedSeat.assignSeat(seatNumber, seat))
                }
            }
            // The section from passengerSection() is appended once, after all passenger sections,
            // whatever the seat order.
            addAll(initializedForms.passengerSection())
            // Called on the list being built, so the numbering fits the merged order.
            renumberEntries()
        }
    }

    /**
     * Shared reducer for field edits and copy toggle refreshes. An error changes only
     * updateFieldsViewState, and a success replaces the whole component list and records the
     * changed entries.
     */
    private fun reduceFieldsUpdate(
        state: AggregatorPassengersDetailsViewState,
        result: ValidationState.RefreshState
    ): AggregatorPassengersDetailsViewState = when (result) {
        is ValidationState.RefreshState.Error -> {
            state.copy(
                updateFieldsViewState = state.updateFieldsViewState.toFailure(getErrorMessage(result.throwable))
            )
        }
        is ValidationState.RefreshState.Success -> {
            val fieldsViewState = state.passengersDetailsUiFieldsViewState
            // The !! holds because a RefreshState.Success is only built after its handler read a
            // loaded payload from stateSubject.
            val screenUiComponents = state.passengersDetailsUiFieldsViewState.payload!!
            state.copy(
                passengersDetailsUiFieldsViewState = fieldsViewState
                    .toSuccess(screenUiComponents.copy(uiComponents = result.allUiComponents)),
                updateFieldsViewState = state.updateFieldsViewState.toSuccess(result.uiComponentsToUpdate)
            )
        }
    }
}
