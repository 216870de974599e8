package booking.state

import app.channels.ChannelMapper
import app.channels.ChannelMapper.BusinessLandingEmitter
import com.jakewharton.rxrelay2.BehaviorRelay
import di.ServiceLocator
import flow.DeliveryMode
import app.form.field.FormField
import form.FormItem
import app.form.field.PassengerDetailsFieldUpdate
import app.form.field.Subtitle
import io.reactivex.Observable
import io.galvito.presentation.features.booking.passengersdetails.aggregator.AggregatorPassengersDetailsIntent
import items.VehicleLayoutItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select
import app.booking.passengers.EntryListFactory
import passengerforms.assignSeat
import passengerforms.clearSeatAssignments
import passengerforms.countFirstPassengerContacts
import passengerforms.countPassengerContacts
import passengerforms.findContactByNumber
import passengerforms.findEntryById
import passengerforms.insertBeforeFirstPassenger
import passengerforms.passengerSection
import passengerforms.passengerSectionOf
import passengerforms.reassignSeatNumber
import passengerforms.renumberEntries
import passengerforms.toSubmittedFields
import schema.PassengerDetailsItem
import schema.SubtitleItem
import seating.VehicleLayoutUiModel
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
) : ChannelMapper<AggregatorPassengersDetailsIntent, ValidationState, PassengersDetailsViewState>(
    backgroundDispatcher
) {
    override val stateSubject: BehaviorRelay<PassengersDetailsViewState> = BehaviorRelay.create()

    override fun processIntents(intents: Observable<AggregatorPassengersDetailsIntent>) {
        // switchMapToResult drops a screen load that is still running when a new
        // GetScreenUiComponents intent arrives.
        val screenComponentsResults = intents
            .ofType(AggregatorPassengersDetailsIntent.GetScreenUiComponents::class.java).openSubscription()
            .switchMapToResult { intent, emitter ->
                try {
                    val passengersDetailsList =
                        getTalreTraParameters.getBookingParameters().passengersDetailsList
                    // A missing selected seat count throws here. The catch turns it into
                    // ValidationError instead of crashing the stream.
                    val selectedSeatsCount =
                        getTalreTraParameters.getBookingParameters().selectedSeatsCount
                            ?: error("Selected seats count must be saved in staged parameter by this time.")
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
                    logError(intent = intent, throwable = e)
                    emitter.emit(ValidationState.ValidationResult.ValidationError(e))
                }
            }
        // mapToResult handles every field update in turn, unlike switchMap. An edit is never
        // dropped because a newer one arrived.
        val fieldUpdateResults = intents
            .ofType(AggregatorPassengersDetailsIntent.UpdateDynamicField::class.java).openSubscription()
            .mapToResult { intent ->
                try {
                    val screenUiComponents =
                        stateSubject.value?.passengersDetailsUiFieldsViewState?.payload
                            ?: throw IllegalStateException("Screen UI components are not loaded yet.")
                    // A missing toggle state counts as copying off.
                    val copyingEnabled =
                        stateSubject.value?.copyToggleViewState?.payload?.isCopyingEnabled ?: false
                    val updatedEntry = screenUiComponents.fields.findEntryById(intent.id)
                        ?: error("Main field can not be null")
                    // The contact is only looked up, and so only overwritten, while copying is on.
                    // With copying off, just the edited entry changes.
                    val updatedContact =
                        if (copyingEnabled) screenUiComponents.fields.findContactByNumber(intent.id) else null
                    // The entry the user edited is flagged true. A mirrored contact is flagged
                    // false so the view can tell the two apart.
                    val changes = mutableListOf(PassengerDetailsFieldUpdate(updatedEntry, true))
                    if (updatedContact != null) {
                        changes.add(PassengerDetailsFieldUpdate(updatedContact, false))
                    }
                    changes.forEach { change ->
                        when (val component = change.component) {
                            is FormField.InputField -> {
                                // The same intent drives both the main entry and its copied
                                // contact. If the intent kind does not match the component kind,
                                // this cast throws, and the catch below turns that into
                                // UpdateError.
                                intent as AggregatorPassengersDetailsIntent.UpdateDynamicField.InputField
                                component.content = intent.content
                                component.validate(intent.updateErrorField)
                            }
                            is FormField.SelectField -> {
                                intent as AggregatorPassengersDetailsIntent.UpdateDynamicField.SelectField
                                component.selectOptions.forEach { option ->
                                    option.isChecked = option.id == intent.selectedOption?.id
                                }
                                component.validate(intent.updateErrorField)
                            }
                        }
                    }
                    ValidationState.UpdateState.UpdateSuccess(
                        changes,
                        screenUiComponents.fields
                    )
                } catch (e: Exception) {
                    logError(intent = intent, throwable = e)
                    ValidationState.UpdateState.UpdateError(e)
                }
            }
        val copyToggleResults = intents
            .ofType(AggregatorPassengersDetailsIntent.OnCopyToggleClicked::class.java).openSubscription()
            .switchMapToResult { _, emitter ->
                val copyEnabled = stateSubject.value
                    ?.copyToggleViewState?.payload?.isCopyingEnabled ?: false
                // The toggle result is emitted before any fields change, so the switch flips even
                // if loading the fields below throws. This handler has no catch, unlike the
                // others.
                val newState = copyEnabled.not()
                emitter.emit(ValidationState.CopyToggleResult(newState))
                val screenUiComponents =
                    stateSubject.value?.passengersDetailsUiFieldsViewState?.payload?.fields
                        ?: error("Ui components must be loaded by this time")
                // Passenger 1's section is the source of the copy. Each of its fields is matched
                // to a contact with findContactByNumber on the field id.
                val mainPassengerEntries = screenUiComponents.passengerSectionOf(1)
                val copiedEntries = mutableListOf<FormItem>()
                mainPassengerEntries
                    .filterIsInstance<FormField>()
                    .forEach { mainEntry ->
                        val copiedEntry = screenUiComponents.findContactByNumber(mainEntry.id)
                        if (copiedEntry != null) {
                            if (copiedEntry is FormField.InputField) {
                                // This assumes a main field and its matching contact are the same
                                // kind, so the cast can throw if they differ.
                                val mainInput = mainEntry as FormField.InputField
                                if (newState) {
                                    copiedEntry.content = mainInput.content
                                    // While copying is on, the contact holds the main value and is
                                    // locked. Turning copying off clears the value and unlocks the
                                    // field.
                                    copiedEntry.enabledForEditing = false
                                } else {
                                    copiedEntry.content = null
                                    copiedEntry.enabledForEditing = true
                                }
                            } else if (copiedEntry is FormField.SelectField) {
                                val mainSelect = mainEntry as FormField.SelectField
                                copiedEntry.enabledForEditing = newState.not()
                                copiedEntry.selectOptions.forEach { option ->
                                    if (newState) {
                                        // Only the option whose id equals the main field's
                                        // selected option stays checked. With no selection on the
                                        // main field, every option ends up unchecked.
                                        option.isChecked = option.id == mainSelect.selectedOption?.id
                                    } else {
                                        option.isChecked = false
                                    }
                                }
                            }
                            // Only contacts that were actually found are reported. The full field
                            // list is still sent so the reducer replaces every field.
                            copiedEntries.add(copiedEntry)
                        }
                    }
                emitter.emit(
                    ValidationState.UpdateState.UpdateSuccess(
                        copiedEntries.map { PassengerDetailsFieldUpdate(it, false) },
                        screenUiComponents
                    )
                )
            }
        val proceedResults = intents
            .ofType(AggregatorPassengersDetailsIntent.ClickProceed::class.java).openSubscription()
            .mapToResult { intent ->
                try {
                    val screenUiComponents =
                        stateSubject.value?.passengersDetailsUiFieldsViewState?.payload
                            ?: throw IllegalStateException("Screen UI components are not loaded yet.")
                    // Every field is validated so that all errors get shown
                    var areAllFormsValid = true
                    // Every field is validated with forEach rather than any or all, so validation
                    // never stops at the first error and every field shows its error.
                    screenUiComponents.fields.forEach {
                        if (it is FormField && !it.validate(true)) {
                            areAllFormsValid = false
                        }
                    }
                    // The booking parameters are updated only when all fields are valid.
                    // ProceedSuccess is emitted either way, and its flag tells the view whether to
                    // go on.
                    if (areAllFormsValid) {
                        val passengerDetails = screenUiComponents.fields.map {
                            when (it) {
                                is FormField -> ServiceLocator.getInputFieldMapper().mapToDomain(it)
                                is Subtitle -> ServiceLocator.getSubtitleMapper().mapToDomain(it)
                                else -> throw IllegalStateException("UnSupported Data type")
                            }

                        }
                        updateTalreTraParametersUseCase.update(passengerDetails)
                    }
                    ValidationState.ProceedState.ProceedSuccess(
                        areAllFormsValid, screenUiComponents.fields
                    )
                } catch (e: Exception) {
                    logError(intent = intent, throwable = e)
                    ValidationState.ProceedState.ProceedError(e)
                }
            }
        val backKeyResults = intents
            .ofType(AggregatorPassengersDetailsIntent.OnBackKeyPressed::class.java).openSubscription()
            .mapToResult { intent ->
                try {
                    val screenUiComponents =
                        stateSubject.value?.passengersDetailsUiFieldsViewState?.payload
                            ?: throw IllegalStateException("Back key pressed before loading initial screen data")
                    // As an example, 3 first-passenger contact fields plus 2 contact fields for
                    // each of 4 passengers gives a total of 3 + 2 * 4 = 11.
                    val totalFormCount = screenUiComponents.firstPassengerContactsCount +
                            screenUiComponents.passengerContactsCount * screenUiComponents.passengerCount
                    var validFormCount = 0
                    val fields = screenUiComponents.fields
                    // Fields from passengerSection() add to the valid count. They do not decide
                    // whether any passenger counts as succeeded.
                    validFormCount += fields.passengerSection().count {
                        // validate(false) is used so counting does not show error messages on the
                        // screen.
                        it is FormField && it.validate(false)
                    }
                    var succeededPassengers = 0
                    // Passengers are numbered from 1. With a passenger count of 0 the range is
                    // empty and succeededPassengers stays at 0.
                    for (passengerNumber in 1..screenUiComponents.passengerCount) {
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
                        // A passenger counts as succeeded only when every FormField in their
                        // section is valid.
                        if (isPassengerValid) {
                            succeededPassengers++
                        }
                    }
                    ValidationState.CountersState.CountersSuccess(
                        totalFormCount,
                        succeededPassengers,
                        validFormCount
                    )
                } catch (e: Exception) {
                    logError(intent = intent, throwable = e)
                    ValidationState.CountersState.CountersError(e)
                }
            }
        // This loop is the only writer of the state. Each result from any stream is folded into
        // the latest state and then published. Because select takes one result at a time,
        // reductions never overlap.
        launch {
            var state = PassengersDetailsViewState()
            while (isActive) {
                state = select {
                    screenComponentsResults.onReceive { result ->
                        when (result) {
                            is ValidationState.ValidationResult.Idle -> state.copy(
                                passengersDetailsUiFieldsViewState =
                                state.passengersDetailsUiFieldsViewState.toLoading()
                            )
                            is ValidationState.ValidationResult.ValidationError -> state.copy(
                                passengersDetailsUiFieldsViewState = state.passengersDetailsUiFieldsViewState
                                    .toFailure(mapError(result.throwable))
                            )
                            is ValidationState.ValidationResult.ValidationSuccess -> state.copy(
                                passengersDetailsUiFieldsViewState = state.passengersDetailsUiFieldsViewState
                                    .toSuccess(
                                        PassengersDetailsUiFieldsViewState.Payload(
                                            fields = result.uiComponents,
                                            passengerCount = result.passengerCount,
                                            firstPassengerContactsCount = result.firstPassengerContactsCount,
                                            passengerContactsCount = result.passengerContactsCount
                                        )
                                    )
                            )
                        }
                    }
                    fieldUpdateResults.onReceive { result ->
                        reduceFieldsUpdate(state, result)
                    }
                    proceedResults.onReceive { result ->
                        when (result) {
                            is ValidationState.ProceedState.ProceedError -> state.copy(
                                proceedViewState = state.proceedViewState.toFailure(mapError(result.throwable))
                            )
                            is ValidationState.ProceedState.ProceedSuccess -> {
                                // The payload is read with !! and is assumed to be loaded already.
                                // The proceed handler only yields ProceedSuccess after it has read
                                // the same payload from stateSubject, so a missing payload would
                                // already have become ProceedError there.
                                val screenUiComponents = state.passengersDetailsUiFieldsViewState.payload!!
                                state.copy(
                                    passengersDetailsUiFieldsViewState = state.passengersDetailsUiFieldsViewState
                                        .toSuccess(screenUiComponents.copy(fields = result.fields)),
                                    proceedViewState = state.proceedViewState.toSuccess(
                                        ProceedViewState.Payload(result.isValid, result.fields.toSubmittedFields())
                                    ),
                                    fieldsUpdateViewState = state.fieldsUpdateViewState.toSuccess(
                                        result.fields.map { PassengerDetailsFieldUpdate(it, true) }
                                    )
                                )
                            }
                        }
                    }
                    backKeyResults.onReceive { result ->
                        when (result) {
                            is ValidationState.CountersState.CountersError -> state.copy(
                                countersViewState = state.countersViewState.toFailure(mapError(result.throwable))
                            )
                            is ValidationState.CountersState.CountersSuccess -> {
                                // The handler only yields CountersSuccess after reading a non-null
                                // payload. The passenger count is still read from the reducer's
                                // own state, not from the result.
                                val passengerCount =
                                    state.passengersDetailsUiFieldsViewState.payload!!.passengerCount
                                state.copy(
                                    countersViewState = state.countersViewState.toSuccess(
                                        CountersViewState.Payload(
                                            result.totalFormCount,
                                            result.succeededPassengers,
                                            result.validFormCount,
                                            passengerCount
                                        )
                                    )
                                )
                            }
                        }
                    }
                    copyToggleResults.onReceive { result ->
                        when (result) {
                            is ValidationState.CopyToggleResult -> state.copy(
                                copyToggleViewState = state.copyToggleViewState.toSuccess(
                                    CopyToggleViewState.Payload(result.isCopyingEnabled)
                                )
                            )
                            is ValidationState.UpdateState -> reduceFieldsUpdate(state, result)
                            else -> state
                        }
                    }
                }
                stateSubject.accept(state)
            }
        }
    }

    /**
     * The check is order-sensitive. The same seats in a different order count as a changed
     * selection.
     */
    private fun sameSelectedSeats(
        prefetchedPassengerDetailsList: List<PassengerDetailsItem>,
        selectedSeats: List<VehicleLayoutItem.Cell.OccupiedSeat>
    ): Boolean {

        val mainPassengerDetails =
            prefetchedPassengerDetailsList
                .filterIsInstance<SubtitleItem.PassengerDetails>()

        /**
         * Seats selection changed
         */
        if (mainPassengerDetails.size != selectedSeats.size) {
            return false
        }
        // A passenger with no seat maps to a null id, which never equals a selected seat id.
        val previouslySelectedSeats = mainPassengerDetails.map { it.seat?.id }
        val newSeats = selectedSeats.map { it.id }
        return previouslySelectedSeats == newSeats
    }

    private suspend fun updateCounterState(
        prefetchedPassengerDetailsList: List<PassengerDetailsItem>?,
        selectedSeatsCount: Int,
        intent: AggregatorPassengersDetailsIntent.GetScreenUiComponents,
        emitter: BusinessLandingEmitter
    ) {
        // Only passenger header items are counted, so this is the number of passengers that were
        // saved before.
        val seatsAssignedPreviously = prefetchedPassengerDetailsList.orEmpty()
            .count { it is SubtitleItem.PassengerDetails }

        // The saved forms are reused only when some exist and their passenger count still equals
        // the selected count. Otherwise the forms are rebuilt from the trip template.
        if (!prefetchedPassengerDetailsList.isNullOrEmpty() &&
            (seatsAssignedPreviously == selectedSeatsCount)
        ) {
            /**
             * Nothing really changed. Hydrate the view state with existing data
             */
            val reInitializedFromPreviousForms =
                prefetchedPassengerDetailsList?.insertBeforeFirstPassenger()
                    ?: error("Passengers details must be available by that time.")
            // Both counts are taken from the rehydrated forms rather than from the trip templates,
            // so they match the reused layout.
            val firstPassengerContactDetailsCount =
                reInitializedFromPreviousForms.countFirstPassengerContacts()
            val passengerDetailsCount = reInitializedFromPreviousForms.countPassengerContacts()
            emitter.emit(
                ValidationState.ValidationResult.ValidationSuccess(
                    uiComponents = reInitializedFromPreviousForms,
                    passengerCount = selectedSeatsCount,
                    firstPassengerContactsCount = firstPassengerContactDetailsCount,
                    passengerContactsCount = passengerDetailsCount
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

    private suspend fun updateSeatMapState(
        prefetchedPassengerDetailsList: List<PassengerDetailsItem>?,
        selectedSeatsCount: Int,
        intent: AggregatorPassengersDetailsIntent.GetScreenUiComponents,
        emitter: BusinessLandingEmitter
    ) {
        // With no saved forms there is nothing to merge, so the forms are built from scratch.
        if (prefetchedPassengerDetailsList.isNullOrEmpty()) {
            emitScreenState(
                selectedSeatsCount,
                intent, emitter
            )
            return
        }
        // Selected seats are required only once saved forms exist, because they are compared
        // against those forms.
        val selectedSeats = getTalreTraParameters.getBookingParameters()
            .seatMap?.selectedSeats
            ?: error("Selected seats must be saved in booking parameter by this time.")
        if (prefetchedPassengerDetailsList == null) {
            error("prefetchedPassengerDetailsList can not be null at this state")
        }

        if (
            sameSelectedSeats(
                prefetchedPassengerDetailsList,
                selectedSeats
            )
        ) {
            val initializedForms =
                prefetchedPassengerDetailsList.insertBeforeFirstPassenger()
            emitter.emit(
                ValidationState.ValidationResult.ValidationSuccess(
                    uiComponents = initializedForms,
                    passengerCount = selectedSeatsCount,
                    firstPassengerContactsCount = initializedForms.countFirstPassengerContacts(),
                    passengerContactsCount = initializedForms.countPassengerContacts()
                )
            )
        } else {
            /**
             *  Remove previous main passenger entry form or form change it by the freshly selected seats
             */
            val initializedForms =
                prefetchedPassengerDetailsList.insertBeforeFirstPassenger()
            // Each newly selected seat is mapped into a seat cell so it can be matched by id
            // against the saved passenger headers.
            val freshPassengersDetails =
                selectedSeats.map {
                    ServiceLocator.getEntryMapper().map(it)
                }

            val selectedMapPassengerDetails =
                mergePassengers(initializedForms, freshPassengersDetails)

            emitter.emit(
                ValidationState.ValidationResult.ValidationSuccess(
                    uiComponents = selectedMapPassengerDetails,
                    passengerCount = selectedSeatsCount,
                    firstPassengerContactsCount = selectedMapPassengerDetails.countFirstPassengerContacts(),
                    passengerContactsCount = selectedMapPassengerDetails.countPassengerContacts()
                )
            )
        }
    }

    private suspend fun emitScreenState(
        selectedSeatsCount: Int,
        intent: AggregatorPassengersDetailsIntent.GetScreenUiComponents,
        emitter: BusinessLandingEmitter
    ) {
        // Idle is emitted first so the reducer shows loading while the trip and user info are
        // fetched.
        emitter.emit(ValidationState.ValidationResult.Idle)
        val tripDetails = getPassengerDetailsUiSchemaUseCase.getTrip(intent.tripId)
        val userInfo = getUserInfoFromCacheUseCase.getUserInfoFromCache()
        // The invite code may be null when no user is cached. It is passed on unchanged.
        val userInfoItem = userInfo?.inviteCode
        val selectedSeats = getTalreTraParameters.getBookingParameters().seatMap
            ?.let { ServiceLocator.getVehicleMapMapper().map(it) }
            ?.selectedSeats.orEmpty()
        val mainPassengerEntryForms = EntryListFactory.buildPassengerEntries(
            tripDetails, selectedSeatsCount, userInfoItem, selectedSeats
        )

        emitter.emit(
            ValidationState.ValidationResult.ValidationSuccess(
                uiComponents = mainPassengerEntryForms,
                passengerCount = selectedSeatsCount,
                firstPassengerContactsCount = tripDetails.contactDetailsFieldsTemplate.size,
                passengerContactsCount = tripDetails.passengerDetailsFieldsTemplate.size
            )
        )
    }

    /**
     * Output order follows the new seat selection. Each seat reuses the section of the passenger
     * who already held it, and the shared section is appended at the end.
     */
    private fun mergePassengers(
        initializedForms: List<FormItem>,
        freshPassengersDetails: List<VehicleLayoutUiModel.Cell.Seat>
    ): List<FormItem> {

        return mutableListOf<FormItem>().apply {
            freshPassengersDetails.forEachIndexed { index, seat ->
                val seatNumber = index + 1
                // The match is by seat id. A seat that stays selected keeps its passenger's
                // entered data even if its position changes.
                val matchingPassenger = initializedForms.find {
                    it is Subtitle.PassengerDetails &&
                            it.seat?.id == seat.id
                }
                if (matchingPassenger != null) {
                    val passengerNumber =
                        (matchingPassenger as Subtitle.PassengerDetails).passengerNumber
                    val reindexedForm =
                        initializedForms
                            .passengerSectionOf(passengerNumber)
                            .reassignSeatNumber(passengerNumber, seatNumber)
                    addAll(reindexedForm)
                } else {
                    val diffSelectedSeat =
                        initializedForms
                            .passengerSectionOf(1)
                            .clearSeatAssignments()

                    addAll(diffSelectedSeat.assignSeat(seatNumber, seat))
                }
            }
            // passengerSection() is appended after all passengers and is not tied to any seat.
            addAll(initializedForms.passengerSection())
            // Entries are renumbered after merging, because reused sections keep their old
            // passenger numbers.
            renumberEntries()
        }
    }

    private fun reduceFieldsUpdate(
        state: PassengersDetailsViewState,
        result: ValidationState.UpdateState
    ): PassengersDetailsViewState = when (result) {
        is ValidationState.UpdateState.UpdateError -> {
            // On failure only the update view state changes. The loaded fields are kept as they
            // were.
            state.copy(
                fieldsUpdateViewState = state.fieldsUpdateViewState.toFailure(mapError(result.throwable))
            )
        }
        is ValidationState.UpdateState.UpdateSuccess -> {
            val fieldsViewState = state.passengersDetailsUiFieldsViewState
            // The payload is read with !! because UpdateSuccess is only produced after the handler
            // has read a loaded payload. A result that arrives with no payload in the reducer's
            // state would throw here, inside the state loop.
            val screenUiComponents = state.passengersDetailsUiFieldsViewState.payload!!
            state.copy(
                passengersDetailsUiFieldsViewState = fieldsViewState
                    .toSuccess(screenUiComponents.copy(fields = result.fields)),
                fieldsUpdateViewState = state.fieldsUpdateViewState.toSuccess(result.changes)
            )
        }
    }
}
