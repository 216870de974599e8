/*
 * Drives a legal-documents screen: bind turns two kinds of intent into flows of MiroNoResult
 * values, and each value is reduced into a copy of the current MiroNoViewState. An InitIntent
 * loads the config and two remote flags, and the delete-account flag decides the document list. An
 * OnConfirmWithdrawConsent calls the withdrawal use case and maps its outcome to a dialog error, a
 * generic failure or completion. Both paths emit a loading placeholder before their result, and
 * each caught error is logged together with the intent that caused it.
 */
package miroNo

import app.account.UpdateAnonymousUserStatusUseCase
import app.account.UserMigrationUseCase
import app.channels.BaseViewModel
import app.mapper4.ServiceLocator
import app.privacy.LegalConfigUseCase
import app.privacy.WithdrawConsentUseCase
import app.settings.SettingsEventHandler
import app.ui.model.LegalDocument
import app.usecases.RemoteConfigCheckUseCase
import app.usecases.RemoteFlagUseCase
import app.util3.logNonFatal
import app.state.Named
import io.reactivex.Observable
import io.galvito.presentation.features.miroNo.MiroNoIntent
import io.galvito.remote.api.RequestResult
import io.galvito.usecases.miroNo.WithdrawConsentException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class MiroNoViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val consentWithdrawalUseCase: WithdrawConsentUseCase,
    private val miroNoConfigUseCase: LegalConfigUseCase,
    private val getWithdrawConsentFlagEnabledUseCase: RemoteConfigCheckUseCase,
    private val getDeleteAccountFlagEnabledUseCase: RemoteFlagUseCase,
    private val updateAnonymousUserStatusUseCase: UpdateAnonymousUserStatusUseCase,
    private val signOutUseCase: UserMigrationUseCase,
) : BaseViewModel(backgroundDispatcher, MiroNoViewState()),
    SettingsEventHandler {
    /**
     * Exposes the injected migration use case as the handler's userFlow, so the same instance
     * serves both roles.
     */
    override val userFlow = signOutUseCase

    /**
     * The cast holds from the start because the base class gets a MiroNoViewState as its initial
     * state, and every reducer below returns a copy of that type.
     */
    private val viewState get() = state as MiroNoViewState

    /**
     * Both failure routes end as a Failure result: an Error result from the use case, and any
     * Exception thrown by the call. The caller never sees an exception from here.
     */
    private suspend fun withdrawConsent(intent: MiroNoIntent.OnConfirmWithdrawConsent) = try {
        when (val result = consentWithdrawalUseCase.withdrawConsent()) {
            is RequestResult.Error -> result.exception.also {
                // The exception is logged with the intent and then passed on unchanged to be
                // classified.
                it.logNonFatal(intent = intent)
            }.let { error ->
                when (error) {
                    is WithdrawConsentException -> MiroNoResult.Failure.CustomError(error)
                    else -> MiroNoResult.Failure.GenericError(error)
                }
            }

            is RequestResult.Success -> {
                // Runs only on the success branch, before the result is returned.
                dispatchAll()

                // A successful withdrawal is reported as Dismissed, which reduceConsentWithdrawal
                // turns into withSuccess(Completed).
                MiroNoResult.Failure.Dismissed
            }
        }
    } catch (exception: Exception) {
        exception.logNonFatal(intent = intent)

        MiroNoResult.Failure.GenericError(exception)
    }

    /**
     * Named arguments are evaluated in the order written: config, then the withdraw-consent flag,
     * then the delete-account flag. If an earlier call throws, the later ones are skipped and the
     * result is Loaded.Error.
     */
    private suspend fun loadMiroNo(intent: MiroNoIntent.InitIntent) = try {
        MiroNoResult.Loaded.Success(
            miroNoConfig = ServiceLocator.miroNoConfigMapper
                .toModel(miroNoConfigUseCase.getLegalConfig()),
            isWithdrawConsentEnabled = getWithdrawConsentFlagEnabledUseCase.isEnabled(),
            actionsList = legalDocuments(
                includeAccountActions = getDeleteAccountFlagEnabledUseCase.isEnabled()
            ),
        )
    } catch (exception: Exception) {
        exception.logNonFatal(intent = intent)

        MiroNoResult.Loaded.Error(exception)
    }

    /**
     * Empty shows loading, Error shows the message from getErrorMessage, and Success copies its
     * three fields into the payload. Fields of the state other than screenComponentsViewState are
     * kept as they were.
     */
    private fun reduceInitResult(result: MiroNoResult.Loaded): MiroNoViewState {
        return when (result) {
            MiroNoResult.Loaded.Empty -> viewState.copy(
                screenComponentsViewState = viewState.screenComponentsViewState.withLoading()
            )

            is MiroNoResult.Loaded.Error -> viewState.copy(
                screenComponentsViewState = viewState.screenComponentsViewState.withFailure(getErrorMessage(result.ex))
            )


            is MiroNoResult.Loaded.Success -> viewState.copy(
                screenComponentsViewState = viewState.screenComponentsViewState.withSuccess(ScreenComponentsViewState.Payload(
                        miroNoConfig = result.miroNoConfig,
                        isWithdrawConsentEnabled = result.isWithdrawConsentEnabled,
                        actionsList = result.actionsList
                    )
                )
            )
        }
    }

    /**
     * Only withdrawConsentResultViewState changes here. Cancelled is the placeholder emitted
     * before each withdrawal and shows loading.
     */
    private fun reduceConsentWithdrawal(result: MiroNoResult.Failure) = when (result) {
        MiroNoResult.Failure.Cancelled -> viewState.copy(
            withdrawConsentResultViewState = viewState.withdrawConsentResultViewState.withLoading()
        )

        is MiroNoResult.Failure.CustomError -> viewState.copy(
            withdrawConsentResultViewState = viewState.withdrawConsentResultViewState.withSuccess(when (val error = result.ex) {
                    is WithdrawConsentException.UserHasUncompletedBooking -> {
                        // This inner when has no else branch, so it compiles only if these two
                        // subtypes cover every WithdrawConsentException. Each keeps the
                        // exception's own title and message for the dialog.
                        WithdrawConsentResultViewState.WithdrawConsentError.UserHasUncompletedBookingError(
                            dialogTitle = error.errorTitle,
                            dialogMessage = error.errorMessage
                        )
                    }

                    is WithdrawConsentException.UserHasNegativeBalanceException -> {
                        WithdrawConsentResultViewState.WithdrawConsentError.UserHasNegativeBalanceError(
                            dialogTitle = error.errorTitle,
                            dialogMessage = error.errorMessage
                        )
                    }
                }
            )
        )

        is MiroNoResult.Failure.GenericError -> viewState.copy(
            withdrawConsentResultViewState = viewState.withdrawConsentResultViewState.withFailure(getErrorMessage(result.ex))
        )

        // Completion is delivered through withSuccess, the same channel as the dialog errors,
        // under the WithdrawConsentError type.
        MiroNoResult.Failure.Dismissed -> viewState.copy(
            withdrawConsentResultViewState = viewState.withdrawConsentResultViewState.withSuccess(WithdrawConsentResultViewState.WithdrawConsentError.Completed
            )
        )
    }

    /**
     * Exposes the injected anonymous-status use case as the handler's languageAction.
     */
    override val languageAction: UpdateAnonymousUserStatusUseCase = updateAnonymousUserStatusUseCase

    /**
     * Example: true gives three entries (terms, privacy, account actions), and false gives the
     * first two only. The order is fixed, terms first.
     */
    fun legalDocuments(includeAccountActions: Boolean): List<LegalDocument> = when {
        includeAccountActions -> listOf(
            LegalDocument.TERMS_AND_CONDITION,
            LegalDocument.PRIVACY_POLICY,
            LegalDocument.ACCOUNT_ACTIONS,
        )

        else -> listOf(LegalDocument.TERMS_AND_CONDITION, LegalDocument.PRIVACY_POLICY)
    }

    override fun bind(intents: Observable<out Named>) {
        // Each intent is handled in turn: a loading result first, then the outcome.
        val initialDataState: Flow<MiroNoResult> =
            intents.ofType(MiroNoIntent.InitIntent::class.java)
                .toFlow()
                .let { upstream ->
                    flow<MiroNoResult> {
                        // Empty is emitted first so the screen shows loading until
                        // loadMiroNo returns Success or Error.
                        upstream.collect { intent ->
                            emit(MiroNoResult.Loaded.Empty)
                            // emit suspends until the downstream has taken the value, so the next
                            // InitIntent is collected only after this load finishes.
                            emit(loadMiroNo(intent))
                        }
                    }
                }

        // Mirrors the init flow for withdrawals: Cancelled is emitted first so the dialog state
        // shows loading while withdrawConsent runs.
        val consentWithdrawalStateReducer: Flow<MiroNoResult> = intents
            .ofType(
                MiroNoIntent.OnConfirmWithdrawConsent::class.java
            ).toFlow()
            .let { upstream ->
                flow<MiroNoResult> {
                    upstream.collect { intent ->
                        emit(MiroNoResult.Failure.Cancelled)
                        emit(withdrawConsent(intent))
                    }
                }
            }

        bindActions {
            // The cast cannot fail, because initialDataState only ever emits Loaded.Empty or the
            // Loaded result of loadMiroNo.
            initialDataState.reduceTo { reduceInitResult(it as MiroNoResult.Loaded) }
            // Likewise, this flow only emits Failure values: Cancelled, or whatever
            // withdrawConsent returns.
            consentWithdrawalStateReducer.reduceTo { reduceConsentWithdrawal(it as MiroNoResult.Failure) }
        }
    }
}
