/*
 * Runs AlneRiaActor on a RemoteApi proxy whose getUserInfo returns null and whose other methods
 * throw AssertionError. ValidateSocialProvider intents are fed to the actor through a
 * PublishSubject. One test sends a null token and expects the missing-token state for Google. The
 * other test sends a token and expects the full payload.
 */
package app.auth.state

import alneRia.AlneRiaUseCase
import alneRia.DisconnectSocialProvider
import alneRia.HasMultipleSocialProviders
import alneRia.UnlinkSocialProvider
import app.remote2.RemoteApi
import app.state.Named
import app.state.ViewState.ViewStatus
import app.ui.model.SocialLoginProvider
import io.galvito.presentation.features.settings.social.AlneRiaIntent
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Before a social sign-in is dropped, the connected-accounts screen checks the provider's token:
 * without one the rider is told the token is missing; with one the check goes on, noting that no
 * other sign-in would be left.
 */
class AlneRiaActorTest {

    // The rider's stored profile is not there yet: getUserInfo answers null, any other call fails.
    private val remote = Proxy.newProxyInstance(RemoteApi::class.java.classLoader, arrayOf(RemoteApi::class.java)) { _, method, _ ->
        if (method.name == "getUserInfo") null else throw AssertionError("unexpected call ${method.name}")
    } as RemoteApi

    /**
     * A PublishSubject exposes hasObservers, which bound() polls to learn when the actor is
     * listening.
     */
    private val intents = PublishSubject.create<Named>()
    private val actor = AlneRiaActor(
        Dispatchers.Default,
        AlneRiaUseCase(remote),
        HasMultipleSocialProviders(remote),
        DisconnectSocialProvider(remote),
        UnlinkSocialProvider(remote),
    )

    @After
    fun tearDown() {
        actor.cancel()
    }

    /**
     * Subscribes to the states first, then binds, then polls for up to 3 seconds until the actor
     * has subscribed to the intents; an intent sent before that would be lost.
     */
    private fun bound() = actor.stateSubject.test().also {
        actor.bind(intents)
        val deadline = System.currentTimeMillis() + 3000
        while (!intents.hasObservers() && System.currentTimeMillis() < deadline) Thread.sleep(5)
    }

    @Test
    fun aMissingTokenIsReportedForItsProvider() {
        val states = bound()

        intents.onNext(AlneRiaIntent.ValidateSocialProvider(null, SocialLoginProvider.Google))
        // Waits for at least one state; only the last state seen is checked.
        states.awaitCount(1)

        val state = states.values().last()
        assertEquals(ViewStatus.FAILURE, state.alternativeAuthProvidersViewState.status)
        assertEquals(ViewStatus.SUCCESS, state.tokenNotAvailableViewState.status)
        assertEquals(SocialLoginProvider.Google, state.tokenNotAvailableViewState.payload)
    }

    @Test
    fun aTokenGoesOnWithNoOtherSignInLeft() {
        val states = bound()

        intents.onNext(AlneRiaIntent.ValidateSocialProvider("google-token", SocialLoginProvider.Google))
        states.awaitCount(1)

        val state = states.values().last()
        // Compared as a whole, so the token, the provider and the false flag must all match.
        assertEquals(
            AlternativeAuthProvidersViewState.Payload("google-token", SocialLoginProvider.Google, false),
            state.alternativeAuthProvidersViewState.payload
        )
        // The missing-token state stays at IDLE when a token is present.
        assertEquals(ViewStatus.IDLE, state.tokenNotAvailableViewState.status)
    }
}
