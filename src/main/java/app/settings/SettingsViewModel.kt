/*
 * Turns settings-screen intents into screen state. bind splits the incoming intent stream by
 * intent type into four flows, each calling cache, phone-formatting, sign-out or language use
 * cases and emitting LanguageResult values. Each flow is then given to reduceTo inside
 * bindActions, where every result becomes a copy of the current SettingsViewState read through
 * screenState. Each of the four state sections (userInfo, selectedLanguage, signOut,
 * selectLanguageViewState) is written by one flow only, and the constructor seeds the base class
 * with an empty SettingsViewState.
 */
package app.settings

import app.account.FormatPhoneUseCase
import app.account.UpdateAnonymousUserStatusUseCase
import app.account.UserMigrationUseCase
import app.channels.BaseViewModel
import app.mapper4.ServiceLocator
import app.model2.AttachAction
import app.usecases.GetUserStatusUseCase
import app.usecases.UserUpdateUseCase
import app.user.usecase.GetUserInfoFromCacheUseCase
import app.welcome.failure
import app.welcome.loading
import app.welcome.success
import app.state.Named
import io.reactivex.Observable
import io.galvito.presentation.features.settings.SettingsIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SettingsViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val getUserInfoFromCacheUseCase: GetUserInfoFromCacheUseCase,
    private val formatPhoneUseCase: FormatPhoneUseCase,
    private val updateAnonymousUserStatusUseCase: UpdateAnonymousUserStatusUseCase,
    private val saveSelectedLanguageToCacheUseCase: UserUpdateUseCase,
    private val getSelectedLanguageFromCacheUseCase: GetUserStatusUseCase,
    private val signOutUseCase: UserMigrationUseCase
) : BaseViewModel(
    backgroundDispatcher,
    SettingsViewState()
) {

    /**
     * Reads the base class state as SettingsViewState on every access, so each reducer copies the
     * latest value rather than a snapshot taken at bind time.
     */
    private val screenState: SettingsViewState get() = state as SettingsViewState

    override fun bind(intents: Observable<out Named>) {

        //UserInfo
        val userInfoFlow: Flow<LanguageResult.UserInfoResult> =
            flow {
                // Each GetUserInfoIntent runs the whole sequence again: Loading first, then Empty
                // when nothing is cached, otherwise Success carrying the user and the phone
                // formatted in international form.
                intents.ofType(SettingsIntent.GetUserInfoIntent::class.java).toFlow().collect {
                    emit(LanguageResult.UserInfoResult.Loading)
                    val user = getUserInfoFromCacheUseCase.getUserInfoFromCache()
                    if (user == null) {
                        emit(LanguageResult.UserInfoResult.Empty)
                    } else {
                        val userFormattedPhone: String =
                            formatPhoneUseCase.formatInternational(phoneItem = user.phoneNumber)
                        emit(LanguageResult.UserInfoResult.Success(user, userFormattedPhone))
                    }
                }
            }

        //Selected Language
        val selectedLanguageFlow: Flow<LanguageResult.GetSelectedLanguageResult> =
            flow {
                intents.ofType(SettingsIntent.GetSelectedLanguageIntent::class.java).toFlow().collect {
                    val scheduleMapper = ServiceLocator.ApiMapper.supportedLanguageMapper()
                    // The cached value is forced non-null with !!, so a missing entry throws
                    // inside this flow instead of emitting a result; the mapper turns the stored
                    // value into the language model.
                    val language = scheduleMapper.toModel(getSelectedLanguageFromCacheUseCase.getAccount()!!)
                    emit(LanguageResult.GetSelectedLanguageResult(selectedLanguage = language))
                }
            }

        // SignOut
        val signOutFlow: Flow<LanguageResult.LanguageSaveResult> =
            flow {
                intents.ofType(SettingsIntent.SignOut::class.java).toFlow().collect {
                    // Failure is emitted before any work starts, and the reducer below maps it to
                    // signOut loading.
                    emit(LanguageResult.LanguageSaveResult.Failure)
                    // migrateUser runs before saveAnonymousUser; if it throws, the second call is
                    // skipped.
                    try {
                        signOutUseCase.migrateUser()
                        updateAnonymousUserStatusUseCase.saveAnonymousUser(AttachAction.AttachSubmit)
                    }catch (e: Exception){
                        // Exceptions from either call are logged with the intent as the local
                        // logger and not rethrown, so Saved below is emitted whether or not
                        // sign-out succeeded, and signOut ends in success either way.
                        logException(localLogger = it, t = e)
                    }
                    emit(LanguageResult.LanguageSaveResult.Saved)
                }
            }

        // SelectLanguage
        val languageListFlow: Flow<LanguageResult.LanguageListResult> =
            flow {
                intents.ofType(SettingsIntent.SelectLanguage::class.java).toFlow().collect {
                    emit(LanguageResult.LanguageListResult.Idle)
                    // try is an expression here: it yields Success with the chosen language when
                    // the mapping and the updateUser call return, or Loading when either throws.
                    val result = try {
                        val scheduleMapper = ServiceLocator.ApiMapper.supportedLanguageMapper()
                        saveSelectedLanguageToCacheUseCase.updateUser(scheduleMapper.toDto(it.language))
                         LanguageResult.LanguageListResult.Success(it.language)
                    }catch (e: Exception){
                        LanguageResult.LanguageListResult.Loading
                    }
                    emit(result)
                }
            }

        bindActions {
            //UserInfo
            userInfoFlow.reduceTo {
                when (it) {
                    // Success maps the cached user to a model through the user info mapper and
                    // pairs it with the formatted phone; Empty becomes a failure with a null
                    // payload.
                    LanguageResult.UserInfoResult.Loading -> screenState.copy(userInfo = screenState.userInfo.toLoading())
                    is LanguageResult.UserInfoResult.Success -> screenState.copy(
                        userInfo = screenState.userInfo.toSuccess(
                            UserInfoViewState.UserInfoPayload(
                                ServiceLocator.ApiMapper.userInfoMapper().toModel(it.user),
                                it.userFormattedPhone
                            )
                        )
                    )
                    LanguageResult.UserInfoResult.Empty -> screenState.copy(
                        userInfo = screenState.userInfo.toFailure(null)
                    )
                }
            }

            // Get Selected Language
            selectedLanguageFlow.reduceTo {
                // Every selected-language result becomes a success, so this section has no loading
                // or failure state.
                screenState.copy(
                    selectedLanguage = screenState.selectedLanguage.toSuccess(
                        SelectedLanguageViewState.LanguagePayload(it.selectedLanguage)
                    )
                )
            }

            // SignOut
            signOutFlow.reduceTo {
                when (it) {

                    // Failure marks the start of sign-out and Saved its end, matching the emission
                    // order in signOutFlow.
                    LanguageResult.LanguageSaveResult.Failure -> screenState.copy(signOut = screenState.signOut.toLoading())
                    LanguageResult.LanguageSaveResult.Saved -> screenState.copy(signOut = screenState.signOut.toSuccess())
                }
            }

            // Select Language
            languageListFlow.reduceTo {
                when (it) {
                    // Loading only comes from the catch branch in languageListFlow, so it maps to
                    // failure; Idle, emitted first for each intent, maps to loading.
                    LanguageResult.LanguageListResult.Loading -> screenState.copy(selectLanguageViewState = screenState.selectLanguageViewState.failure())
                    LanguageResult.LanguageListResult.Idle -> screenState.copy(selectLanguageViewState = screenState.selectLanguageViewState.loading())
                    is LanguageResult.LanguageListResult.Success -> screenState.copy(selectLanguageViewState = screenState.selectLanguageViewState.success())
                }
            }
        }
    }
}
