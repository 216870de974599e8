/*
 * Drives SavedPlacesPresenter with a proxy RemoteApi. Its fetchLogs gives a cache holding one home
 * place, its requestRide gives a server list of home and work, and it records what sendBatchEvents
 * is asked to store. After GetSavedPlaces goes in through a bound PublishRelay, the test waits for
 * the first state with a work place. Only the server list can supply one, so the state seen is the
 * one after the sync, not the cache-only one.
 */
package app.places.state

import app.domain.FetchUserUseCase
import app.domain.GetCurrentUserUseCase
import app.domain.GetUserUseCase
import app.domain.ListSavedPlacesRemoteUseCase
import app.domain.SetUserAddressUseCase
import app.domain.SignOutUseCase
import app.domain.UpdateUserSettingsUseCase
import app.domain.UserItemsSaver
import app.model2.LocationAwareSavedPlaceItem
import app.model2.SavedPlaceItem
import app.remote2.RemoteApi
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.places.list.SavedPlacesIntent
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The saved places are shown from the cache first; when the server holds other places, the list
 * is refreshed from it and the cache is replaced with the server's places.
 */
@RunWith(RobolectricTestRunner::class)
class SavedPlacesPresenterTest {

    private val home = SavedPlaceItem("home-1", 30.05, 31.24, "Home", "Street 1", SavedPlaceItem.SavedPlaceTag.HOME)
    /**
     * Same id and fields as the cached home; the server differs from the cache only in also
     * holding work-1.
     */
    private val remoteHome = LocationAwareSavedPlaceItem("home-1", 30.05, 31.24, "Home", "Street 1", LocationAwareSavedPlaceItem.SavedPlaceTag.HOME, false)
    private val remoteWork = LocationAwareSavedPlaceItem("work-1", 30.07, 31.28, "Office", "Street 2", LocationAwareSavedPlaceItem.SavedPlaceTag.WORK, false)

    /**
     * Holds the list passed to sendBatchEvents; it stays null if that call never happens, and the
     * !! below then fails.
     */
    private var cachedAfterSync: List<*>? = null

    /** The cache holds only home; the server holds home and work. */
    private val userRepo = Proxy.newProxyInstance(RemoteApi::class.java.classLoader, arrayOf(RemoteApi::class.java)) { _, method, args ->
        when (method.name) {
            "fetchLogs" -> listOf(home)
            "requestRide" -> listOf(remoteHome, remoteWork)
            "sendBatchEvents" -> { cachedAfterSync = args[0] as List<*>; Unit }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as RemoteApi

    /**
     * Arguments follow the constructor's order, and every use case shares the one userRepo proxy.
     */
    private val presenter = SavedPlacesPresenter(
        Dispatchers.Default,
        ListSavedPlacesRemoteUseCase(userRepo),
        GetCurrentUserUseCase(userRepo),
        UserItemsSaver(userRepo),
        SetUserAddressUseCase(userRepo),
        FetchUserUseCase(userRepo),
        SignOutUseCase(userRepo),
        GetUserUseCase(userRepo),
        UpdateUserSettingsUseCase(userRepo),
    )

    @After
    fun tearDown() = presenter.cancel()

    @Test
    fun serverPlacesReplaceTheCachedOnes() {
        val intents = PublishRelay.create<SavedPlacesIntent>()
        // Bound before the intent is sent, because a PublishRelay delivers only to current
        // subscribers.
        presenter.bind(intents)

        intents.accept(SavedPlacesIntent.GetSavedPlaces)

        // Filtering on a set work place skips the cache-only state, in which work is null.
        val state = presenter.stateSubject
            .filter { it.work != null }
            .timeout(5, TimeUnit.SECONDS)
            .blockingFirst()
        assertEquals(SavedPlacesViewState.RequestState.SUCCESS, state.getSavedPlacesSuccessState)
        assertEquals("home-1", state.home!!.id)
        assertEquals("work-1", state.work!!.id)
        // Both server places fill the home and work fields, which leaves the general list empty.
        assertEquals(emptyList<Any>(), state.savedPlaces)
        // The cache receives the server's two places in server order as SavedPlaceItem; the cast
        // fails the test if any other type was stored.
        assertEquals(listOf("home-1", "work-1"), cachedAfterSync!!.map { (it as SavedPlaceItem).id })
    }
}
