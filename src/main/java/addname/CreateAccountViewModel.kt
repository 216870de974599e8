package addname

import addname.CreateAccountResult.ProviderChoice
import addname.CreateAccountResult.ProviderGroup
import addname.CreateAccountResult.ProviderNone
import app.account.GetAnonymousUserStatusUseCase
import app.account.UpdateAnonymousUserStatusUseCase
import app.account.VoucherDetails
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.model2.AttachAction
import app.model2.MaskedValue
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.galvito.presentation.features.auth.name.CreateAccountStepIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

/**
 * Turns create-account intents into results and folds them into one CreateAccountViewState,
 * published through stateRelay.
 */
class CreateAccountViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val validateNameUseCase: VoucherDetails,
    private val updateAnonymousUserStatusUseCase: UpdateAnonymousUserStatusUseCase,
    private val getAnonymousUserStatusUseCase: GetAnonymousUserStatusUseCase
) : ChannelMapper<CreateAccountStepIntent, CreateAccountViewState>(backgroundDispatcher) {

  private val stateRelay = PublishRelay.create<CreateAccountViewState>()

  override fun bindIntents(intentObservable: Observable<CreateAccountStepIntent>) {
    val getSocialProviderStatus = intentObservable
        .ofType(CreateAccountStepIntent.GetSocialProviderStatus::class.java)
        .openSubscription()
        .mapToResult {
          // A Success with a null provider means no provider is fixed yet, so any may be offered;
          // Empty leads to the invalid-auth branch.
          when (val result = getAnonymousUserStatusUseCase.execute()) {
            is GetAnonymousUserStatusUseCase.Result.Success -> when (val provider = result.data.provider) {
              null -> ProviderChoice.AnyProvider
              else -> ProviderChoice.UsingProvider(
                  ServiceLocator.ApiMapper.socialProviderMapper().map(provider))
            }
            GetAnonymousUserStatusUseCase.Result.Empty -> ProviderChoice.NoProvider
          }
        }

    val addName = intentObservable
        .ofType(CreateAccountStepIntent.AddCreateAccountIntent::class.java)
        .openSubscription()
        .mapToResult { (name, password) ->
          when (validateNameUseCase.isValid(name)) {
            // Name and password are stored only when the name passes isValid, name first; an
            // invalid name stores nothing.
            true -> {
              updateAnonymousUserStatusUseCase.execute(AttachAction.AttachValidName(name))
              updateAnonymousUserStatusUseCase.execute(AttachAction.AttachPassword(MaskedValue(password)))
              ProviderGroup.SecondProvider
            }
            // An invalid name leads to the Reset payload, not to an error status.
            false -> ProviderGroup.FirstProvider
          }
        }

    val abortCreateAccountIntent = intentObservable
        .ofType(CreateAccountStepIntent.AbortCreateAccountStepIntent::class.java)
        .openSubscription()
        .mapToResult {
          // Skip is recorded before ProviderNone is emitted, so the state loop sees the abort only
          // after the status update has run.
          updateAnonymousUserStatusUseCase.execute(AttachAction.AttachSkip)
          ProviderNone
        }

    launch {
      // Folds each incoming result into the current state and publishes it.
      var state = CreateAccountViewState()
      // One result is handled per pass; select takes whichever channel is ready, so results from
      // different intents are not kept in arrival order across channels.
      while (isActive) {
        state = select<CreateAccountViewState> {
          getSocialProviderStatus.onReceive {
            when (it) {
              is ProviderChoice.UsingProvider -> state.copy(
                  socialProvider = state.socialProvider.withSuccess(
                      GetSocialProviderStatusViewState.Payload.UsingProvider(it.provider)))
              ProviderChoice.AnyProvider -> state.copy(
                  socialProvider = state.socialProvider.withSuccess(
                      GetSocialProviderStatusViewState.Payload.NoPayload))

              // NoProvider leaves socialProvider untouched and resets only invalidAuthState.
              ProviderChoice.NoProvider -> state.copy(
                  invalidAuthState = state.invalidAuthState.reset()
              )
            }
          }
          addName.onReceive {
            when (it) {
              ProviderGroup.SecondProvider -> state.copy(
                  addName = state.addName.withSuccess(AddNameViewState.Payload.NoPayload))
              ProviderGroup.FirstProvider -> state.copy(
                  addName = state.addName.withSuccess(AddNameViewState.Payload.Reset)
              )
            }
          }
          abortCreateAccountIntent.onReceive {
            // An abort republishes the current state unchanged, so observers still get an
            // emission.
            state
          }
        }
        // Every pass emits, even when the state did not change.
        stateRelay.accept(state)
      }
    }
  }

  /**
   * PublishRelay keeps no last value, so a subscriber added later misses earlier states until the
   * next one.
   */
  override fun stateOutput(): PublishRelay<CreateAccountViewState> {
    return stateRelay
  }
}
