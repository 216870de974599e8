/*
 * Turns change-language intents into screen state. Each intent type is filtered into its own
 * channel and mapped to a result by calling a use case, and a failure is logged and becomes an
 * Error result. A single coroutine then folds results from both channels into one immutable
 * ChangeLanguageViewState and pushes states to stateSubject. No state is emitted until bind has
 * run, since the channels and the folding loop are created there.
 */
package app.state3

import com.jakewharton.rxrelay2.BehaviorRelay as b_2
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.usecases.GetUserDetailsUseCase
import app.usecases.UserUpdateUseCase
import io.reactivex.Observable
import io.galvito.presentation.features.settings.language.ChangeLanguageIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.rx.openSubscription
import app.state.Named
import kotlinx.coroutines.selects.select

class ChangeLanguageViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getSupportedLanguagesUseCase: GetUserDetailsUseCase,
    private val saveSelectedLanguageToCacheUseCase: UserUpdateUseCase
) : ChannelMapper(
    backgroundDispatcher
) {

    /**
     * A BehaviorRelay keeps the latest state, so a view that subscribes later receives the most
     * recent state at once.
     */
    override val stateSubject: b_2<ChangeLanguageViewState> = b_2.create()

    override fun bind(intents: Observable<out Named>) {
        val changeLoadLanguagesChannel = mapToResult(
            intents.ofType(ChangeLanguageIntent.LoadLanguages::class.java).openSubscription(),
            ChangeLanguageResult.LoadLanguagesResult.LoadLanguagesLoading
        ) { intent ->
                try {
                    // The language mapper converts each item from getDetails. An exception in
                    // either the fetch or the mapping lands in the catch below, so this block
                    // returns an Error result instead of throwing.
                    getSupportedLanguagesUseCase.getDetails().map {
                        ServiceLocator.languageMapper().toModel(it)
                    }.let { languages ->
                        ChangeLanguageResult.LoadLanguagesResult.Success(languages)
                    }
                } catch (exception: Exception) {
                    logException(args = intent, throwable = exception)
                    ChangeLanguageResult.LoadLanguagesResult.Error(exception)
                }
            }

        val updateSelectedLanguageChannel = mapToResult(
            intents.ofType(ChangeLanguageIntent.SelectLanguage::class.java).openSubscription(),
            ChangeLanguageResult.SelectLanguageResult.SelectLanguageIdle
        ) { intent ->
                try {
                    saveSelectedLanguageToCacheUseCase.updateUser(
                        ServiceLocator.languageMapper().toDto((intent as ChangeLanguageIntent.SelectLanguage).language)
                    )
                    ChangeLanguageResult.SelectLanguageResult.SelectLanguageSuccess
                } catch (exception: Exception) {
                    logException(args = intent, throwable = exception)
                    ChangeLanguageResult.SelectLanguageResult.Error(exception)
                }
            }

        launch {
            // Only this coroutine reads or writes state, so each round builds on the previous
            // result without locking.
            var state = ChangeLanguageViewState()
            while (isActive) {
                // Each round takes whichever channel delivers first, and if both are ready select
                // favours the clause listed first, the load channel. The accept call inside this
                // builder runs while the clauses are being registered, before either one receives.
                // So each round publishes the state from the previous round, which is the default
                // state on the first pass.
                state = select {
                    changeLoadLanguagesChannel.onReceive { outcome ->
                        when (val result = outcome as ChangeLanguageResult.LoadLanguagesResult) {
                            is ChangeLanguageResult.LoadLanguagesResult.LoadLanguagesLoading -> {
                                state.copy(loadLanguages = state.loadLanguages.loading())
                            }
                            is ChangeLanguageResult.LoadLanguagesResult.Success -> {
                                state.copy(loadLanguages = state.loadLanguages.success((result.languages)))
                            }
                            is ChangeLanguageResult.LoadLanguagesResult.Error -> {
                                // failure keeps any list already loaded and replaces only the
                                // status and the message.
                                state.copy(loadLanguages = state.loadLanguages.failure(getErrorMessage(result.throwable)))
                            }
                        }
                    }

                    // The when needs no else branch because SelectLanguageResult is sealed and all
                    // three cases are listed.
                    updateSelectedLanguageChannel.onReceive { outcome ->
                        when (val result = outcome as ChangeLanguageResult.SelectLanguageResult) {
                            is ChangeLanguageResult.SelectLanguageResult.SelectLanguageIdle -> {
                                state.copy(selectLanguage = state.selectLanguage.markLoading())
                            }
                            is ChangeLanguageResult.SelectLanguageResult.SelectLanguageSuccess -> {
                                state.copy(selectLanguage = state.selectLanguage.markSuccess())
                            }
                            is ChangeLanguageResult.SelectLanguageResult.Error -> {
                                state.copy(selectLanguage = state.selectLanguage.markFailed(getErrorMessage(result.throwable)))
                            }
                        }
                    }

                    // Publishes the current state once both clauses are registered
                    stateSubject.accept(state)
                }
            }
        }
    }
}
