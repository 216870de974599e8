/*
 * Turns phone-validation and initial intents into a stream of MpesaViewState values. bind splits
 * the intents by type into two result channels: validation intents are parsed, checked and, when
 * valid, saved as the user's national number, while initial intents read the user session. One
 * coroutine waits on both channels, folds each result into a running state and pushes each new
 * state into stateSubject. A result from one channel changes only its own part of the state.
 */
package app.viewstate

import com.jakewharton.rxrelay2.BehaviorRelay as b_2
import app.state.Named
import app.account.PhoneNumberChecker
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.user.usecase.GetUserSessionUseCase
import app.user.usecase.UpdateUserPhoneUseCase
import app.viewstate.ValidatePhoneViewState.ValidatePhonePayload
import io.reactivex.Observable
import io.galvito.presentation.features.booking.payment.wallet.mpesa.InvalidPhoneNumberException
import io.galvito.presentation.features.booking.payment.wallet.mpesa.MpesaIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import kotlinx.coroutines.selects.select

class ValidatePhoneViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val validatePhoneUseCase: PhoneNumberChecker,
    private val updateUserMpesaPhoneUseCase: UpdateUserPhoneUseCase,
    private val getUserMpesaPhoneUseCase: GetUserSessionUseCase
) : ChannelMapper(backgroundDispatcher) {

  /**
   * Created without an initial value; the loop in bind accepts each folded state into it.
   */
  override val stateSubject: b_2<MpesaViewState> = b_2.create()

  override fun bind(intents: Observable<out Named>) {

    // Idle is passed as the starting result, and the loop turns it into loading. Any exception
    // thrown while parsing, checking or saving becomes an Error result instead of escaping.
    val validationResults =
        mapToResult(intents
            .ofType(MpesaIntent.ValidatePhoneNumberIntent::class.java)
            .openSubscription(), PhoneNumberResult.ValidationResult.Idle
        ) { intent ->
          try {
            val phoneNumberItem =
                ServiceLocator.ApiMapper.phoneMapper().toDomain((intent as MpesaIntent.ValidatePhoneNumberIntent).phoneNumber)
            if (!validatePhoneUseCase.isValidPhoneNumber(phoneNumberItem)) {
              PhoneNumberResult.ValidationResult.Error(InvalidPhoneNumberException)
            } else {
              // Only a number that passed the check is saved, and the save runs before Success is
              // built, so a throwing save yields Error.
              updateUserMpesaPhoneUseCase(phoneNumberItem.nationalNumber)
              PhoneNumberResult.ValidationResult.Success(phoneNumberItem)
            }

          } catch (exception: Exception) {
            PhoneNumberResult.ValidationResult.Error(exception)
          }
        }

    val phoneNumberResult =
        switchMapToResult(intents
            .ofType(MpesaIntent.InitialIntent::class.java)
            .openSubscription()) {
              PhoneNumberResult.InitialResult(getUserMpesaPhoneUseCase.getUserSession())
            }
    launch {

      // Each pass replaces this with a copy, so later results build on earlier ones.
      var state = MpesaViewState()

      // Folds each result from either channel into the current state and publishes it.
      while (isActive) {
        // select takes one result from whichever channel is ready, so each pass applies exactly
        // one result.
        state = select {
          // An invalid number is shown as SUCCESS with the InvalidPhone payload, not as a failure;
          // any other exception becomes FAILURE with the text from getErrorMessage. Success
          // converts the domain number back with toModel before storing it.
          validationResults.onReceive { outcome ->
            when (val result = outcome as PhoneNumberResult.ValidationResult) {
              PhoneNumberResult.ValidationResult.Idle ->
                state.copy(validatePhoneNumberViewState = state.validatePhoneNumberViewState
                    .withLoading())
              is PhoneNumberResult.ValidationResult.Success -> {
                val phoneNumber =
                    ServiceLocator.ApiMapper.phoneMapper().toModel(result.phoneNumber)
                state.copy(validatePhoneNumberViewState = state.validatePhoneNumberViewState
                    .withSuccess(ValidatePhonePayload.ValidPhone(phoneNumber)))
              }
              is PhoneNumberResult.ValidationResult.Error ->
                state.copy(validatePhoneNumberViewState = if (result.throwable !is InvalidPhoneNumberException) state.validatePhoneNumberViewState
                    .withFailure(getErrorMessage(result.throwable)) else
                  state.validatePhoneNumberViewState
                      .withSuccess(ValidatePhonePayload.InvalidPhone))
            }
          }
          phoneNumberResult.onReceive { outcome ->
            val result = outcome as PhoneNumberResult.InitialResult
            state.copy(initialViewState = state.initialViewState
                .withSuccessPayload(
                    InitialViewStatePayload(result.phoneNumber)
                ))
          }
        }
        // Runs after every result, Idle included, so each intermediate state is published.
        stateSubject.accept(state)
      }
    }
  }
}
