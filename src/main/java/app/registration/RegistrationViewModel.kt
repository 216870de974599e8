/*
 * Two consumers share one subscription to the screen's intents. Profile requests load the user,
 * keep its corporate profile in a field and publish it. Submits read that field, so a submit that
 * comes before a successful profile load is dropped. Every state change goes through reduce or
 * reject, which read the relay's current value and push a copy while holding the view model's
 * lock. Submit checks run in a fixed order, and only a complete form reaches the registrar.
 */
package app.registration

import app.channels.ChannelMapper
import app.mapper4.GenderMapper
import app.mapper4.ServiceLocator
import app.model2.UpdateBusinessProfileRequestItem
import app.registration.RegistrationOutcome.ProfileOutcome
import app.registration.RegistrationOutcome.SubmitOutcome
import app.registration.RegistrationOutcome.SubmitOutcome.RegistrationPayload
import app.rx.openSubscription
import app.state.Named
import app.state.ViewState
import app.text.firstWord
import app.ui.model.CorporateProfile
import app.user.usecase.RefreshUserInfoUseCase
import booking.registration.BusinessProfileRegistrar
import com.jakewharton.rxrelay2.BehaviorRelay
import io.galvito.presentation.features.business.completeBusinessRegistration.CompleteRegistrationIntent
import io.galvito.remote.api.RequestResult
import io.galvito.usecases.booking.book.exceptions.RegistrationError
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * The business registration screen's view model: it loads the rider's corporate profile from the
 * server, and on submit checks the form (a work email, a gender and a home address, in that
 * order; the screen shows each missing one under its field) and registers the profile with them.
 */
class RegistrationViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val refreshUserInfoUseCase: RefreshUserInfoUseCase,
    private val registrar: BusinessProfileRegistrar,
    private val genderMapper: GenderMapper
) : ChannelMapper(backgroundDispatcher) {

    /**
     * The relay starts with a default state, so the value!! reads in reduce and reject always find
     * a value.
     */
    override val stateSubject: BehaviorRelay<CompleteRegistrationViewState> =
        BehaviorRelay.createDefault(CompleteRegistrationViewState())

    /**
     * The profile loader writes this field and the submit handler reads it from another coroutine.
     * It stays null until a load succeeds, and a later failed load keeps the earlier profile.
     */
    private var profile: CorporateProfile? = null

    /**
     * reduce and reject both lock on this, so reading the current state and pushing its copy
     * happen as one step, and the two consumers cannot overwrite each other's change.
     */
    @Synchronized
    private fun reduce(outcome: RegistrationOutcome) {
        val state = stateSubject.value!!
        // Outcomes not matched below leave the state as it is, but that state is still pushed to
        // observers.
        stateSubject.accept(
            when (outcome) {
                is ProfileOutcome.Success -> state.copy(
                    getCorporateProfileViewState = state.getCorporateProfileViewState.withSuccess(outcome.corpProfile))
                is ProfileOutcome.Error -> state.copy(
                    getCorporateProfileViewState = state.getCorporateProfileViewState.withFailure(getErrorMessage(outcome.throwable)))
                SubmitOutcome.SubmitProgress.SubmitLoading -> state.copy(submitViewState = state.submitViewState.withLoading())
                is SubmitOutcome.Success -> state.copy(submitViewState = state.submitViewState.withSuccess(
                    when (val payload = outcome.payload) {
                        is RegistrationPayload.Success ->
                            SubmitRegistrationViewState.Payload.RegistrationSuccess(payload.userFirstName, payload.companyName)
                        is RegistrationPayload.Failure -> when (val error = payload.error) {
                            is RegistrationError.DuplicatedEmailError ->
                                SubmitRegistrationViewState.Payload.DuplicatedEmailError(error.message)
                            is RegistrationError.GenericRegistrationError ->
                                SubmitRegistrationViewState.Payload.GenericRegistrationError(error.message)
                        }
                    }))
                is SubmitOutcome.Error -> state.copy(submitViewState = state.submitViewState.withFailure(getErrorMessage(outcome.throwable)))
                else -> state
            }
        )
    }

    /** A form missing a field: the screen's inline error for it. */
    private fun reject(payload: SubmitRegistrationViewState.Payload) {
        synchronized(this) {
            val state = stateSubject.value!!
            // A missing field is shown as a successful submit state carrying the rejection
            // payload, not as a failure, and no loading step comes before it.
            stateSubject.accept(state.copy(submitViewState = state.submitViewState.withSuccess(payload)))
        }
    }

    override fun bind(screenIntents: Observable<out Named>) {
        // One subscription to the screen's intents, shared: a view's clicks hold one listener.
        val intents = screenIntents.share()
        val profileRequests = intents.filter { it is CompleteRegistrationIntent.GetCorporateProfileIntent }
            .map { it as Named }.openSubscription()
        launch {
            // Requests are handled one at a time in arrival order, so a second request waits until
            // the first load finishes.
            profileRequests.consumeEach { intent ->
                try {
                    val user = ServiceLocator.ApiMapper.userInfoMapper().toModel(refreshUserInfoUseCase.refreshUserInfo())
                    // A user without a corporate profile is turned into an exception, so it
                    // reaches the same log and Error outcome as a failed request.
                    val corporateProfile = user.corporateProfile
                        ?: throw IllegalStateException("The rider has no corporate profile")
                    profile = corporateProfile
                    reduce(ProfileOutcome.Success(corporateProfile))
                } catch (e: Exception) {
                    logException(args = intent, throwable = e)
                    reduce(ProfileOutcome.Error(e))
                }
            }
        }

        val submits = intents.filter { it is CompleteRegistrationIntent.SubmitIntent }.map { it as Named }.openSubscription()
        launch {
            submits.consumeEach { named ->
                val intent = named as CompleteRegistrationIntent.SubmitIntent
                // A submit that arrives while no profile has loaded is skipped without any state
                // change.
                val corporateProfile = profile ?: return@consumeEach
                // A null email becomes empty, and trimming makes whitespace-only input count as
                // empty, so surrounding spaces are never sent.
                val email = intent.corporateEmail?.trim().orEmpty()
                // Only the first missing field is reported. For example, with an empty email and
                // no gender, the ServerError payload is pushed and gender is never checked.
                when {
                    email.isEmpty() -> reject(SubmitRegistrationViewState.Payload.ServerError)
                    intent.gender == null -> reject(SubmitRegistrationViewState.Payload.NetworkError)
                    intent.homeAddress == null -> reject(SubmitRegistrationViewState.Payload.TimeoutError)
                    else -> {
                        // Loading is pushed only once all three fields are present.
                        reduce(SubmitOutcome.SubmitProgress.SubmitLoading)
                        try {
                            // employeeName comes from the loaded profile, not from the form.
                            // Gender and home address have already been checked non-null above.
                            val item = UpdateBusinessProfileRequestItem(
                                employeeName = corporateProfile.employeeName,
                                gender = genderMapper.toDomain(intent.gender),
                                pickup = ServiceLocator.addressMapper.toDomain(intent.homeAddress),
                                email = email
                            )
                            // A success becomes a payload with the first word of the employee's
                            // name and the company name. An Error becomes a Failure payload that
                            // still sits inside SubmitOutcome.Success. Its exception is cast to
                            // RegistrationError, and any other type throws ClassCastException into
                            // the catch below.
                            when (val result = registrar.register(corporateProfile.id, item)) {
                                is RequestResult.Success -> reduce(SubmitOutcome.Success(RegistrationPayload.Success(
                                    corporateProfile.employeeName.firstWord(), corporateProfile.corporate.name)))
                                is RequestResult.Error -> reduce(SubmitOutcome.Success(
                                    RegistrationPayload.Failure(result.exception as RegistrationError)))
                            }
                        } catch (e: Exception) {
                            // Exceptions from mapping or registering, including that cast, are
                            // logged with the intent and shown as the submit's failure.
                            logException(args = intent, throwable = e)
                            reduce(SubmitOutcome.Error(e))
                        }
                    }
                }
            }
        }
    }
}
