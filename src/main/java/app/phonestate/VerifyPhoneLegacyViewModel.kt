/*
 * Runs a phone-verification screen's state: each of four intent types is turned by mapToResult
 * into a channel of actions, and one coroutine loop uses select to take whichever channel has a
 * value ready. It folds that value into an immutable VerifyPhoneLegacyViewState and publishes
 * every result to stateSubject. Loading the current number asks the anonymous-user status use
 * case. Changing a number checks it locally and then remotely to see whether it is already
 * registered. The change and verify-old flows share reduce, so both write the same
 * changePhoneNumber field, and nothing is published until bind has started the loop.
 */
package app.phonestate

import app.account.GetAnonymousUserStatusUseCase
import app.account.GetAnonymousUserStatusUseCase.AvailabilityResult
import app.account.PhoneNumberChecker
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.model2.AnonymousUserStatusItem
import app.phonestate.VerifyPhoneAction.Result
import app.rx.openSubscription
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.auth.verification.legacy.VerifyPhoneLegacyIntent
import io.galvito.usecases.authentication.RemoteVerifyPhoneUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

internal class VerifyPhoneLegacyViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val localVerifyPhone: PhoneNumberChecker,
    private val remoteVerifyPhone: RemoteVerifyPhoneUseCase,
    private val getAnonymousUserStatusUseCase: GetAnonymousUserStatusUseCase
) : ChannelMapper(
    backgroundDispatcher
), phonestate.CheckoutState {

    /**
     * As a BehaviorRelay it keeps the latest state and replays it to each new subscriber.
     */
    override val stateSubject: BehaviorRelay<VerifyPhoneLegacyViewState> = BehaviorRelay.create()

    override fun bind(intents: Observable<out Named>) {
        val getUserCurrentPhoneNumber = mapToResult(intents.ofType<VerifyPhoneLegacyIntent.GetUserPhoneIntent>().openSubscription()) { getLegacyUserData() }
        val isEditPhoneNumberEnabled = mapToResult(intents.ofType<VerifyPhoneLegacyIntent.MakePhoneNumberEditable>().openSubscription()) { VerifyPhoneAction.Idle }
        // Confirming the old number runs no local or remote check; it becomes a Success carrying
        // the number from the intent.
        val verifyOldPhoneNumber = mapToResult(intents.ofType<VerifyPhoneLegacyIntent.VerifyOldNumber>().openSubscription(), Result.Dismissed) { VerifyPhoneAction.Result.Success(updatedPhone = (it as VerifyPhoneLegacyIntent.VerifyOldNumber).number) }
        val changePhoneNumber = mapToResult(intents.ofType<VerifyPhoneLegacyIntent.ChangePhoneNumber>().openSubscription(), Result.Dismissed) { changePhoneNumber(it as VerifyPhoneLegacyIntent.ChangePhoneNumber) }

        launch {
            // Each pass builds the next state as a copy of the previous one, so fields set by
            // earlier intents carry over.
            var viewState = VerifyPhoneLegacyViewState()

            while (isActive) {
                viewState = select<VerifyPhoneLegacyViewState> {
                    getUserCurrentPhoneNumber.onReceive {
                        // This channel carries only values from getLegacyUserData, so the cast to
                        // LegacyUserDataAction matches what that method returns.
                        it as VerifyPhoneAction.LegacyUserDataAction
                        when (it){
                            is VerifyPhoneAction.LegacyUserDataAction.GetVerifyPhoneLegacyUserData -> {
                                viewState.copy(userCurrentPhoneNumber = viewState.userCurrentPhoneNumber.success(it.phone))
                            }
                           // Empty comes from an Unavailable status; it marks the auth state
                           // invalid and leaves the phone field untouched.
                           VerifyPhoneAction.LegacyUserDataAction.Empty -> {
                               viewState.copy(invalidAuthState = viewState.invalidAuthState.success())
                           }
                        }
                    }
                    isEditPhoneNumberEnabled.onReceive {
                        viewState.copy(isEditPhoneNumberEnabled = viewState.isEditPhoneNumberEnabled.success(true))
                    }
                    changePhoneNumber.onReceive {
                        viewState.reduce(it as Result)
                    }
                    verifyOldPhoneNumber.onReceive {
                        viewState.reduce(it as Result)
                    }
                }
                // Publishes after every select, including when the copy equals the previous state.
                stateSubject.accept(viewState)
            }
        }
    }

    /**
     * Dismissed sets loading. Success and the two known error types become success payloads that
     * pair a result code with the entered number. For example, a taken number gives
     * success(Payload(PHONE_NUMBER_ALREADY_TAKEN, number)). Only GENERIC_ERROR becomes a failure,
     * and it carries the exception message.
     */
    private fun VerifyPhoneLegacyViewState.reduce(result: VerifyPhoneAction.Result): VerifyPhoneLegacyViewState {
        return when (result) {
            Result.Dismissed -> copy(changePhoneNumber = changePhoneNumber.loading())
            is Result.Success -> copy(changePhoneNumber = changePhoneNumber.success(ChangePhoneNumberViewState.Payload(ChangePhoneNumberViewState.ChangePhoneResult.SUCCESS, result.updatedPhone)))
            is Result.Error -> when (result.type) {
                Result.Error.ErrorType.PHONE_NUMBER_ALREADY_TAKEN -> copy(changePhoneNumber = changePhoneNumber.success(ChangePhoneNumberViewState.Payload(ChangePhoneNumberViewState.ChangePhoneResult.PHONE_NUMBER_ALREADY_TAKEN, result.updatedPhone)))
                Result.Error.ErrorType.INVALID_PHONE_NUMBER -> copy(changePhoneNumber = changePhoneNumber.success(ChangePhoneNumberViewState.Payload(ChangePhoneNumberViewState.ChangePhoneResult.INVALID_PHONE_NUMBER, result.updatedPhone)))
                Result.Error.ErrorType.GENERIC_ERROR -> copy(changePhoneNumber = changePhoneNumber.failure(result.message))
            }
        }
    }

    private suspend fun getLegacyUserData(
    ): VerifyPhoneAction.LegacyUserDataAction {
        return when (val result = getAnonymousUserStatusUseCase.getAvailability()) {
            is AvailabilityResult.Available -> {
                // An Available status is read as carrying a PhoneHolder; its phone is mapped to
                // the UI model.
                val phoneNumberItem = (result.status.phoneStatus as AnonymousUserStatusItem.PhoneStatus.PhoneHolder).phone
                VerifyPhoneAction.LegacyUserDataAction.GetVerifyPhoneLegacyUserData(ServiceLocator.phoneMapper().toModel(phoneNumberItem))
            }
            AvailabilityResult.Unavailable -> {
                VerifyPhoneAction.LegacyUserDataAction.Empty
            }
        }
    }
    private suspend fun changePhoneNumber(result: VerifyPhoneLegacyIntent.ChangePhoneNumber): VerifyPhoneAction.Result {
        val phoneNumber = ServiceLocator.phoneMapper().toDomain(result.newNumber)
        // The local format check comes first, so an invalid number returns INVALID_PHONE_NUMBER
        // without any remote call.
        if (!localVerifyPhone.isValidPhoneNumber(phoneNumber = phoneNumber)) {
            return Result.Error(Result.Error.ErrorType.INVALID_PHONE_NUMBER, updatedPhone = result.newNumber)
        }

        return try {
            val response = remoteVerifyPhone.verifyPhone(ServiceLocator.phoneMapper().toDomain(result.newNumber))
            // If the number is not registered, it is free to take and gives Success. If it is
            // registered, the result is PHONE_NUMBER_ALREADY_TAKEN.
            if (!response.isRegistered) {
                Result.Success(updatedPhone = result.newNumber)
            } else {
                Result.Error(Result.Error.ErrorType.PHONE_NUMBER_ALREADY_TAKEN, updatedPhone = result.newNumber)
            }
        } catch (e: Exception) {
            // Any exception from the remote call is logged together with the intent and returned
            // as GENERIC_ERROR, so it does not propagate out of this method.
            logException(args = result, throwable = e)
            Result.Error(Result.Error.ErrorType.GENERIC_ERROR, message = e.message, updatedPhone = result.newNumber)
        }
    }
}
