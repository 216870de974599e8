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
import e6.n_2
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
) : BaseViewModel<SettingsViewState>(
    backgroundDispatcher,
    SettingsViewState()
) {

    /**
     * Each intent type is filtered into its own flow, so one intent type's work does not emit into
     * another's state field. Within a flow, intents are collected one after another.
     */
    override fun handleIntents(intents: n_2<SettingsIntent>) {

        //UserInfo
        val userInfoFlow: Flow<LanguageResult.UserInfoResult> =
            flow {
                toFlow(intents.z(SettingsIntent.GetUserInfoIntent::class.java)).collect {
                    emit(LanguageResult.UserInfoResult.Loading)
                    val user = getUserInfoFromCacheUseCase.getUserInfoFromCache()
                    // A missing cached user is shown as a failure with no cause, not as an error
                    // from the cache.
                    if (user == null) {
                        emit(LanguageResult.UserInfoResult.Empty)
                    } else {
                        val userFormattedPhone: String? =
                            formatPhoneUseCase.format(phoneNumber = user.phoneNumber)
                        emit(LanguageResult.UserInfoResult.Success(user, userFormattedPhone))
                    }
                }
            }

        //Selected Language
        val selectedLanguageFlow: Flow<LanguageResult.GetSelectedLanguageResult> =
            flow {
                toFlow(intents.z(SettingsIntent.GetSelectedLanguageIntent::class.java)).collect {
                    val scheduleMapper = ServiceLocator.ApiMapper.scheduleMapper()
                    // The non-null assertion throws if getAccount returns null. The catch blocks
                    // below cover only the sign-out and select-language flows, so this one has no
                    // catch.
                    val language = scheduleMapper.toModel(getSelectedLanguageFromCacheUseCase.getAccount()!!)
                    emit(LanguageResult.GetSelectedLanguageResult(selectedLanguage = language))
                }
            }

        // SignOut
        val signOutFlow: Flow<LanguageResult.LanguageSaveResult> =
            flow {
                toFlow(intents.z(SettingsIntent.SignOut::class.java)).collect {
                    // The sign-out flow emits Failure before the work starts, and the reducer maps
                    // Failure to the loading state, so the screen shows progress first.
                    emit(LanguageResult.LanguageSaveResult.Failure)
                    try {
                        signOutUseCase.migrateUser()
                        updateAnonymousUserStatusUseCase.updateStatus(AttachAction.AttachSubmit)
                    }catch (e: Exception){
                        logException(intent = it, exception = e)
                    }
                    // Saved is emitted even when migrateUser or updateStatus throws, because the
                    // catch only logs the exception. The reducer always ends sign-out in the
                    // success state.
                    emit(LanguageResult.LanguageSaveResult.Saved)
                }
            }

        // SelectLanguage
        val languageListFlow: Flow<LanguageResult.LanguageListResult> =
            flow {
                toFlow(intents.z(SettingsIntent.SelectLanguage::class.java)).collect {
                    // Idle is emitted first for each SelectLanguage intent, and the reducer maps
                    // it to the loading state while the save runs.
                    emit(LanguageResult.LanguageListResult.Idle)
                    val result = try {
                        val scheduleMapper = ServiceLocator.ApiMapper.scheduleMapper()
                        saveSelectedLanguageToCacheUseCase.updateUser(scheduleMapper.toDto(it.language))
                         LanguageResult.LanguageListResult.Success(it.language)
                    }catch (e: Exception){
                        // A thrown save yields Loading, and the reducer maps Loading to the
                        // failure state. Success is emitted only when updateUser returns normally.
                        LanguageResult.LanguageListResult.Loading
                    }
                    emit(result)
                }
            }

        // Each result flow is mapped to a full state copy, so only the field named in that copy
        // changes. The other fields come from the state at the time of mapping.
        this.select {
            //UserInfo
            add(
                userInfoFlow.map {
                    when (it) {
                        // A Loading result keeps whatever the userInfo value held before and moves
                        // it to loading.
                        LanguageResult.UserInfoResult.Loading -> state.copy(userInfo = state.userInfoValue.toLoading())
                        is LanguageResult.UserInfoResult.Success -> state.copy(
                            userInfo = state.userInfoValue.toSuccess(
                                UserInfoViewState.UserInfoPayload(
                                    ServiceLocator.ApiMapper.mapper().toModel(it.user),
                                    it.userFormattedPhone
                                )
                            )
                        )
                        LanguageResult.UserInfoResult.Empty -> state.copy(
                            userInfo = state.userInfoValue.toFailure(null)
                        )
                    }
                }
            )

            // Get Selected Language
            add(
                selectedLanguageFlow.map {
                    state.copy(
                        selectedLanguage = state.selectedLanguageValue.toSuccess(
                            SelectedLanguageViewState.LanguagePayload(it.selectedLanguage)
                        )
                    )
                }
            )

            // SignOut
            add(
                signOutFlow.map {
                    when (it) {

                        LanguageResult.LanguageSaveResult.Failure -> state.copy(signOut = state.signOutValue.toLoading())
                        LanguageResult.LanguageSaveResult.Saved -> state.copy(signOut = state.signOutValue.toSuccess())
                    }
                }
            )

            // Select Language
            add(
                languageListFlow.map {
                    when (it) {
                        LanguageResult.LanguageListResult.Loading -> state.copy(selectLanguageViewState = state.selectLanguageViewStateValue.failure())
                        LanguageResult.LanguageListResult.Idle -> state.copy(selectLanguageViewState = state.selectLanguageViewStateValue.loading())
                        is LanguageResult.LanguageListResult.Success -> state.copy(selectLanguageViewState = state.selectLanguageViewStateValue.success())
                    }
                }
            )
        }
    }
}
