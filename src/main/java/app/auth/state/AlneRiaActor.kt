package app.auth.state

import app.channels.ChannelMapper
import app.rx.openSubscription
import app.state.Named
import com.jakewharton.rxrelay2.BehaviorRelay
import app.mapper4.ServiceLocator
import io.reactivex.Observable
import io.galvito.presentation.features.settings.social.AlneRiaIntent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import alneRia.DisconnectSocialProvider
import alneRia.HasMultipleSocialProviders
import alneRia.AlneRiaUseCase
import alneRia.UnlinkSocialProvider

/**
 * Turns three kinds of social-provider intents into actions, then folds those actions one at a
 * time into a single AlneRiaViewState in a coroutine started by bind. The fetch and unlink use
 * cases write to and read from the same provider cache, so a disconnect changes what a later
 * GetSocialProviders fetch returns.
 */
internal class AlneRiaActor(
    backgroundDispatcher: CoroutineDispatcher,
    private val getUserSocialProvidersCacheUseCase: AlneRiaUseCase,
    private val isAlternativeAuthProviderAvailableUseCase: HasMultipleSocialProviders,
    private val disconnectSocialProviderUseCase: DisconnectSocialProvider,
    private val updateSocialProvidersCacheUseCase: UnlinkSocialProvider,
) : ChannelMapper(backgroundDispatcher) {
    /**
     * A BehaviorRelay replays the last state, so a view that subscribes later gets the current
     * state straight away.
     */
    override val stateSubject: BehaviorRelay<AlneRiaViewState> =
        BehaviorRelay.create()

    /**
     * Builds one action channel per intent type before the loop starts, so that every channel can
     * be passed to the select below.
     */
    override fun bind(intents: Observable<out Named>) {
        val getIntents = mapAnyToResult(intents
            .ofType(AlneRiaIntent.GetSocialProviders::class.java)
            .openSubscription()) {
                try {
                    // The !! turns a null result from the cache into a NullPointerException, which
                    // the catch below handles like any other failure.
                    val authProviders = getUserSocialProvidersCacheUseCase.fetchConnectedProviders()!!.map {
                        ServiceLocator.socialLoginProviderMapper().toModel(it)
                    }
                    AuthProvidersAction.Success(authProviders)
                } catch (e: Exception) {
                    // Any failure, including a null provider list or a mapping error, becomes
                    // Idle, and the loop turns Idle into a failed provider-list state.
                    AuthProvidersAction.Idle
                }
            }

        val validateIntents = mapAnyToResult(intents
            .ofType(AlneRiaIntent.ValidateSocialProvider::class.java)
            .openSubscription()) {
                // The cast always succeeds here, because ofType above lets only
                // ValidateSocialProvider intents into this channel.
                it as AlneRiaIntent.ValidateSocialProvider
                // The secret is passed through unchecked. Whether validation succeeds is decided
                // later in the loop, while the multiple-provider check is run once for each
                // validate intent.
                ValidateAuthProvidersResult(
                    it.secret,
                    it.socialProvider,
                    isAlternativeAuthProviderAvailableUseCase.hasMultipleProviders()
                )
            }

        // Loading is handed to mapToResult together with the block, and the loop maps a Loading
        // action to a loading disconnect state.
        val disconnectSocialProvider = mapToResult(intents
            .ofType(AlneRiaIntent.DisconnectSocialProvider::class.java)
            .openSubscription(), AuthProviderAction.Loading) {
                it as AlneRiaIntent.DisconnectSocialProvider
                try {
                    // The provider is converted to its domain form once, and the same value is
                    // used by both calls below.
                    val socialLoginProvider = ServiceLocator.socialLoginProviderMapper().toDomain(it.socialProvider)
                    // The remote disconnect runs before the cache update. If it throws,
                    // unlinkProvider is skipped, so the cache still lists the provider and the
                    // result is Empty.
                    disconnectSocialProviderUseCase.disconnect(it.secret, socialLoginProvider)
                    updateSocialProvidersCacheUseCase.unlinkProvider(socialLoginProvider)
                    AuthProviderAction.Success(it.socialProvider, it.wasPasswordMissing)
                } catch (e: Exception) {
                    // Empty is mapped by the loop to a failed disconnect state. The caught
                    // exception itself is not passed on.
                    AuthProviderAction.Empty
                }
            }

        // The loop ends only when this coroutine is no longer active, and each pass handles
        // exactly one action.
        this.launch {
            var state =
                AlneRiaViewState()
            // Folds each received action into the current view state and publishes the result.
            while (this.isActive) {
                // select takes whichever channel delivers first. Its result replaces state, so
                // each action builds on the state left by the one before it.
                state = select<AlneRiaViewState> {
                    // On success, the analytics value is built from the provider names. For names
                    // A and B it is {"A"/"B"}, and an empty list gives {}.
                    getIntents.onReceive {
                        it as AuthProvidersAction
                        when (it) {
                            AuthProvidersAction.Idle ->
                                state.copy(getAuthProvidersViewState = state.getAuthProvidersViewState.withFailure())

                            is AuthProvidersAction.Success -> state.copy(
                                getAuthProvidersViewState = state.getAuthProvidersViewState.withSuccess(
                                    it.authProviders
                                ),
                                authProvidersAnalyticsViewState = state.authProvidersAnalyticsViewState.withSuccess(
                                    it.authProviders.joinToString(
                                        separator = "/",
                                        prefix = "{",
                                        postfix = "}"
                                    ) { authProvider -> "\"${authProvider.name}\"" }
                                )
                            )
                        }
                    }

                    validateIntents.onReceive {
                        it as ValidateAuthProvidersResult
                        when {
                            // A non-empty secret gives a success payload. A null or empty secret
                            // instead fails the alternative-providers state and records the
                            // provider in tokenNotAvailableViewState.
                            it.secret.isNullOrEmpty().not() ->
                                state.copy(
                                    alternativeAuthProvidersViewState = state.alternativeAuthProvidersViewState.withSuccess(
                                        AlternativeAuthProvidersViewState.Payload(
                                            it.secret,
                                            it.authProvider,
                                            it.isAlternativeProviderAvailable
                                        )
                                    )
                                )

                            else ->
                                state.copy(
                                    alternativeAuthProvidersViewState = state.alternativeAuthProvidersViewState.withFailure(),
                                    tokenNotAvailableViewState = state.tokenNotAvailableViewState.withSuccess(
                                        it.authProvider
                                    )
                                )
                        }
                    }

                    disconnectSocialProvider.onReceive {
                        it as AuthProviderAction
                        when (it) {
                            // Only the disconnect state changes here, so the provider list shown
                            // before stays as it was while the disconnect runs.
                            AuthProviderAction.Loading -> state.copy(
                                disconnectSocialProviderViewState = state.disconnectSocialProviderViewState.withLoading()
                            )

                            is AuthProviderAction.Success -> state.copy(
                                disconnectSocialProviderViewState = state.disconnectSocialProviderViewState.withSuccess(
                                    DisconnectSocialProviderViewState.Payload(
                                        it.authProvider,
                                        it.wasPasswordMissing
                                    )
                                )
                            )

                            AuthProviderAction.Empty ->
                                state.copy(disconnectSocialProviderViewState = state.disconnectSocialProviderViewState.withFailure())
                        }
                    }
                }.also {
                    // Every folded state is published, including the loading step, so observers
                    // see each change in order.
                    stateSubject.accept(it)
                }
            }
        }
    }
}
