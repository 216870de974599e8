package app.phonestate

import app.account.GetAnonymousUserStatusUseCase
import app.account.GetAnonymousUserStatusUseCase.AvailabilityResult
import app.account.PhoneNumberChecker
import app.channels.ChannelMapper
import app.mapper4.Phone
import app.phonestate.VerifyPhoneAction.Result
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.auth.verification.legacy.VerifyPhoneLegacyIntent
import io.galvito.usecases.authentication.RemoteVerifyPhoneUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

internal class VerifyPhoneLegacyViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val localVerifyPhone: PhoneNumberChecker,
    private val remoteVerifyPhone: RemoteVerifyPhoneUseCase,
    private val getAnonymousUserStatusUseCase: GetAnonymousUserStatusUseCase
) : ChannelMapper<VerifyPhoneLegacyIntent, VerifyPhoneAction.Result, VerifyPhoneLegacyViewState>(
    backgroundDispatcher
) {

    /**
     * BehaviorRelay replays the latest state to each new subscriber.
     */
    override val state: BehaviorRelay<VerifyPhoneLegacyViewState> = BehaviorRelay.create()

    override fun processIntents(intents: Observable<VerifyPhoneLegacyIntent>) {
        val getUserCurrentPhoneNumber = intents.ofType<VerifyPhoneLegacyIntent.GetUserPhoneIntent>().openSubscription().oneShot { getLegacyUserData() }
        val isEditPhoneNumberEnabled = intents.ofType<VerifyPhoneLegacyIntent.MakePhoneNumberEditable>().openSubscription().oneShot { VerifyPhoneAction.Idle }
        // The old number is reported as a success as it stands, with no local or remote check.
        val verifyOldPhoneNumber = intents.ofType<VerifyPhoneLegacyIntent.VerifyOldNumber>().openSubscription().flatMap(Result.NoOp) { VerifyPhoneAction.Result.Success(phone = it.number) }
        val changePhoneNumber = intents.ofType<VerifyPhoneLegacyIntent.ChangePhoneNumber>().openSubscription().flatMap(Result.NoOp) { changePhoneNumber(it) }

        launch {
            var viewState = VerifyPhoneLegacyViewState()

            while (isActive) {
                // Each loop waits for whichever intent channel is ready first, folds that one
                // result into the state it has built so far, and publishes it at the bottom. No
                // state is published before the first result arrives.
                viewState = select<VerifyPhoneLegacyViewState> {
                    getUserCurrentPhoneNumber.onReceive {
                        when (it){
                            is VerifyPhoneAction.LegacyUserDataAction.GetLegacyUserData -> {
                                viewState.copy(userCurrentPhoneNumber = viewState.userCurrentPhoneNumber.success(it.phone))
                            }
                           VerifyPhoneAction.LegacyUserDataAction.Empty -> {
                               viewState.copy(invalidAuthState = viewState.invalidAuthState.success())
                           }
                        }
                    }
                    isEditPhoneNumberEnabled.onReceive {
                        viewState.copy(isEditPhoneNumberEnabled = viewState.isEditPhoneNumberEnabled.success(true))
                    }
                    changePhoneNumber.onReceive {
                        viewState.reduce(it)
                    }
                    verifyOldPhoneNumber.onReceive {
                        viewState.reduce(it)
                    }
                }
                state.accept(viewState)
            }
        }
    }

    private fun VerifyPhoneLegacyViewState.reduce(result: VerifyPhoneAction.Result): VerifyPhoneLegacyViewState {
        return when (result) {
            // NoOp is the seed value passed to flatMap, and here it shows the loading state.
            Result.NoOp -> copy(changePhoneNumber = changePhoneNumber.loading())
            is Result.Success -> copy(changePhoneNumber = changePhoneNumber.success(ChangePhoneNumberViewState.Payload(ChangePhoneNumberViewState.ChangePhoneResult.SUCCESS, result.phone)))
            is Result.Error -> when (result.type) {
                // A taken or invalid number is a handled outcome, so it goes into the success slot
                // with its own result code. Only GENERIC_ERROR uses failure.
                Result.Error.ErrorType.PHONE_NUMBER_ALREADY_TAKEN -> copy(changePhoneNumber = changePhoneNumber.success(ChangePhoneNumberViewState.Payload(ChangePhoneNumberViewState.ChangePhoneResult.PHONE_NUMBER_ALREADY_TAKEN, result.phone)))
                Result.Error.ErrorType.INVALID_PHONE_NUMBER -> copy(changePhoneNumber = changePhoneNumber.success(ChangePhoneNumberViewState.Payload(ChangePhoneNumberViewState.ChangePhoneResult.INVALID_PHONE_NUMBER, result.phone)))
                Result.Error.ErrorType.GENERIC_ERROR -> copy(changePhoneNumber = changePhoneNumber.failure(result.message))
            }
        }
    }

    private suspend fun getLegacyUserData(
    ): VerifyPhoneAction.LegacyUserDataAction {
        return when (val result = getAnonymousUserStatusUseCase.getAvailability()) {
            is AvailabilityResult.Available -> {
                val phoneNumberItem = result.status.phoneStatus.phone
                VerifyPhoneAction.LegacyUserDataAction.GetLegacyUserData(Phone.phoneMapper().mapBack(phoneNumberItem))
            }
            // With no anonymous user status there is no phone to show, so the state is marked as
            // an invalid auth state.
            AvailabilityResult.Unavailable -> {
                VerifyPhoneAction.LegacyUserDataAction.Empty
            }
        }
    }
    private suspend fun changePhoneNumber(result: VerifyPhoneLegacyIntent.ChangePhoneNumber): VerifyPhoneAction.Result {
        val phoneNumber = Phone.phoneMapper().map(result.newNumber)
        // Numbers that fail the local check return before any remote call is made.
        if (!localVerifyPhone.isValidPhoneNumber(phoneNumberItem = phoneNumber)) {
            return Result.Error(Result.Error.ErrorType.INVALID_PHONE_NUMBER, phone = result.newNumber)
        }

        return try {
            val response = remoteVerifyPhone.verifyPhone(Phone.phoneMapper().map(result.newNumber))
            // A number that is not registered yet is free to take. A registered one is reported as
            // already taken.
            if (!response.isRegistered) {
                Result.Success(phone = result.newNumber)
            } else {
                Result.Error(Result.Error.ErrorType.PHONE_NUMBER_ALREADY_TAKEN, phone = result.newNumber)
            }
        } catch (e: Exception) {
            logError(intent = result, throwable = e)
            Result.Error(Result.Error.ErrorType.GENERIC_ERROR, message = e.message, phone = result.newNumber)
        }
    }
}
