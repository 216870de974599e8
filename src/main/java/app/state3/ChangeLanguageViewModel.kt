package app.state3

import K5.b_2
import app.channels.ChannelMapper
import app.mapper4.ServiceLocator
import app.usecases.GetUserDetailsUseCase
import app.usecases.UserUpdateUseCase
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.galvito.presentation.features.settings.language.ChangeLanguageIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.openSubscription
import kotlinx.coroutines.selects.select

class ChangeLanguageViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getSupportedLanguagesUseCase: GetUserDetailsUseCase,
    private val saveSelectedLanguageToCacheUseCase: UserUpdateUseCase
) : ChannelMapper<ChangeLanguageViewState, ChangeLanguageIntent, ChangeLanguageResult>(
    backgroundDispatcher
) {

    override val states: b_2<ChangeLanguageViewState> = b_2.J()

    /**
     * Two independent pipelines, one per intent type, are merged by a single loop that owns the
     * state.
     */
    override fun handleIntents(intents: Observable<ChangeLanguageIntent>) {
        val changeLoadLanguagesChannel = intents
            .ofType<ChangeLanguageIntent.LoadLanguages>()
            .openSubscription()
            .mapToResult(
                initialValue = ChangeLanguageResult.LoadLanguagesResult.LoadLanguagesLoading
            ) { intent ->
                try {
                    // Languages are mapped one by one in the order the use case returns them.
                    getSupportedLanguagesUseCase.getDetails().map {
                        ServiceLocator.languageMapper().mapToDomain(it)
                    }.let { languages ->
                        ChangeLanguageResult.LoadLanguagesResult.Success(languages)
                    }
                } catch (exception: Exception) {
                    // Exceptions become an Error result instead of escaping, so the pipeline keeps
                    // running after a failure.
                    logError(intent = intent, throwable = exception)
                    ChangeLanguageResult.LoadLanguagesResult.Error(exception)
                }
            }

        val updateSelectedLanguageChannel = intents
            .ofType<ChangeLanguageIntent.SelectLanguage>()
            .openSubscription()
            .mapToResult(
                initialValue = ChangeLanguageResult.SelectLanguageResult.SelectLanguageIdle
            ) { intent ->
                try {
                    // The selection is converted with the same mapper used for loading before it
                    // is saved.
                    saveSelectedLanguageToCacheUseCase.updateUser(
                        ServiceLocator.languageMapper().mapToLanguageItem(intent.language)
                    )
                    // This is returned only after updateUser completes without throwing.
                    ChangeLanguageResult.SelectLanguageResult.SelectLanguageSuccess
                } catch (exception: Exception) {
                    logError(intent = intent, throwable = exception)
                    ChangeLanguageResult.SelectLanguageResult.Error(exception)
                }
            }

        launch {
            // Only this coroutine reads and replaces the state, so the copies in each branch never
            // race.
            var state = ChangeLanguageViewState()
            while (isActive) {
                // Whichever channel has a result first is handled, and the other keeps its result
                // for a later pass.
                state = select {
                    changeLoadLanguagesChannel.onReceive { result ->
                        when (result) {
                            is ChangeLanguageResult.LoadLanguagesResult.LoadLanguagesLoading -> {
                                state.copy(loadLanguages = state.loadLanguages.loading())
                            }
                            is ChangeLanguageResult.LoadLanguagesResult.Success -> {
                                state.copy(loadLanguages = state.loadLanguages.success((result.languages)))
                            }
                            is ChangeLanguageResult.LoadLanguagesResult.Error -> {
                                // Only the message is kept in the view state, not the throwable.
                                state.copy(loadLanguages = state.loadLanguages.failure(result.throwable.getErrorMessage()))
                            }
                        }
                    }

                    // A selection result replaces only selectLanguage and leaves loadLanguages as
                    // it was.
                    updateSelectedLanguageChannel.onReceive { result ->
                        when (result) {
                            is ChangeLanguageResult.SelectLanguageResult.SelectLanguageIdle -> {
                                state.copy(selectLanguage = state.selectLanguage.markLoading())
                            }
                            is ChangeLanguageResult.SelectLanguageResult.SelectLanguageSuccess -> {
                                state.copy(selectLanguage = state.selectLanguage.markSuccess())
                            }
                            is ChangeLanguageResult.SelectLanguageResult.Error -> {
                                state.copy(selectLanguage = state.selectLanguage.markFailed(result.throwable.getErrorMessage()))
                            }
                        }
                    }

                    // Publishes the current state once both clauses are registered
                    states.accept(state)
                }
            }
        }
    }
}
