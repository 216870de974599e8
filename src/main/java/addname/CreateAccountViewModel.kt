/*
 * Turns three kinds of create-account intents into one stream of view states. Each intent type is
 * filtered from the shared observable and passed through mapToResult. The stored anonymous-user
 * status becomes a ProviderChoice. A submitted name and password become a ProviderGroup after
 * validation, and an abort records a skip. One coroutine launched in bind takes whichever result
 * arrives first, folds it into a local CreateAccountViewState and pushes that to stateSubject, so
 * no state is published until bind has run.
 */
package addname

import addname.ProviderSource.ProviderChoice
import addname.ProviderSource.ProviderGroup
import addname.ProviderSource.ProviderNone
import app.account.GetAnonymousUserStatusUseCase
import app.account.UpdateAnonymousUserStatusUseCase
import app.account.NameValidator
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.model2.AttachAction
import app.model2.MaskedValue
import app.rx.openSubscription
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.galvito.presentation.features.auth.name.CreateAccountStepIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

class CreateAccountViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val validateNameUseCase: NameValidator,
    private val updateAnonymousUserStatusUseCase: UpdateAnonymousUserStatusUseCase,
    private val getAnonymousUserStatusUseCase: GetAnonymousUserStatusUseCase
) : ChannelMapper(backgroundDispatcher) {

  /**
   * The relay starts empty and replays the last accepted state to each new subscriber.
   */
  override val stateSubject = BehaviorRelay.create<CreateAccountViewState>()

  override fun bind(intentObservable: Observable<out Named>) {
    val getSocialProviderStatus = mapToResult(intentObservable
        .ofType(CreateAccountStepIntent.GetSocialProviderStatus::class.java)
        .openSubscription()) {
          when (val result = getAnonymousUserStatusUseCase.getAvailability()) {
            is GetAnonymousUserStatusUseCase.AvailabilityResult.Available -> when (val provider = result.status.socialProvider) {
              null -> ProviderChoice.AnyProvider
              else -> ProviderChoice.UsingProvider(
                  ServiceLocator.ApiMapper.socialProviderMapper().toModel(provider))
            }
            GetAnonymousUserStatusUseCase.AvailabilityResult.Unavailable -> ProviderChoice.NoProvider
          }
        }

    val addName = mapToResult(intentObservable
        .ofType(CreateAccountStepIntent.AddCreateAccountIntent::class.java)
        .openSubscription()) { intent ->
          val (name, password) = intent as CreateAccountStepIntent.AddCreateAccountIntent
          // Only a valid name causes writes, the name first and then the masked password; an
          // invalid name saves nothing and yields FirstProvider.
          when (validateNameUseCase.isValidName(name)) {
            true -> {
              updateAnonymousUserStatusUseCase.saveAnonymousUser(AttachAction.AttachValidName(name))
              updateAnonymousUserStatusUseCase.saveAnonymousUser(AttachAction.AttachPassword(MaskedValue(password)))
              ProviderGroup.SecondProvider
            }
            false -> ProviderGroup.FirstProvider
          }
        }

    val abortCreateAccountIntent = mapToResult(intentObservable
        .ofType(CreateAccountStepIntent.AbortCreateAccountStepIntent::class.java)
        .openSubscription()) {
          // Records the skip; ProviderNone carries no data and the fold below leaves the state as
          // it was.
          updateAnonymousUserStatusUseCase.saveAnonymousUser(AttachAction.AttachSkip)
          ProviderNone
        }

    launch {
      // Folds each incoming result into the current state and publishes it.
      var state = CreateAccountViewState()
      while (isActive) {
        // Each branch builds the next state by copy from the previous one, so sub-states a result
        // does not touch keep their last values.
        state = select<CreateAccountViewState> {
          getSocialProviderStatus.onReceive {
            when (val choice = it as ProviderChoice) {
              is ProviderChoice.UsingProvider -> state.copy(
                  socialProvider = state.socialProvider.withSuccess(
                      GetSocialProviderStatusViewState.Payload.UsingProvider(choice.provider)))
              ProviderChoice.AnyProvider -> state.copy(
                  socialProvider = state.socialProvider.withSuccess(
                      GetSocialProviderStatusViewState.Payload.NoPayload))

              // NoProvider leaves socialProvider alone and updates invalidAuthState instead.
              ProviderChoice.NoProvider -> state.copy(
                  invalidAuthState = state.invalidAuthState.withSuccess()
              )
            }
          }
          addName.onReceive {
            // Both outcomes go through withSuccess; only the payload tells a valid name
            // (NoPayload) from a rejected one (Reset).
            when (it as ProviderGroup) {
              ProviderGroup.SecondProvider -> state.copy(
                  addName = state.addName.withSuccess(AddNameViewState.Payload.NoPayload))
              ProviderGroup.FirstProvider -> state.copy(
                  addName = state.addName.withSuccess(AddNameViewState.Payload.Reset)
              )
            }
          }
          // An abort returns the current state unchanged, but the loop still republishes it.
          abortCreateAccountIntent.onReceive {
            state
          }
        }
        // Runs after every received result, aborts included, so observers can receive the same
        // state twice in a row.
        stateSubject.accept(state)
      }
    }
  }
}
