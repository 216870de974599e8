/*
 * Drives AlmeTiaViewModel through its intent relay. A reflective RemoteApi proxy answers
 * createPlace with a fixed item and records the argument of cancelPlace, while every other call
 * and any BookingRemoteService call throws. The test sends one SavePlace intent and blocks on the
 * first successful save state. It then checks the returned place and the recorded cache entry.
 */
package almetia

import app.data.remote.BookingRemoteService
import app.domain.DeleteUserUseCase
import app.domain.SearchDistrictCityUseCase
import app.domain.SearchLocationStationUseCase
import app.domain.UpdateUserProfileUseCase
import app.domain.usecase.TripSearchUseCase
import app.model2.SavedPlaceItem
import app.remote2.RemoteApi
import app.state.ViewState.ViewStatus
import app.ui.model.SavedPlaceUiModel
import app.user.usecase.UuidGenerator
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.places.add.AlmeTiaIntent
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A place picked on the map is saved on the server, the server's copy is added to the cache, and
 * the screen gets that copy back.
 */
@RunWith(RobolectricTestRunner::class)
class AlmeTiaViewModelTest {

    /**
     * The server's copy of the place: its id differs from the picked place's "-1", which lets the
     * test tell that the payload came from the server.
     */
    private val saved = SavedPlaceItem("work-9", 30.07, 31.28, "Office", "Street 2", SavedPlaceItem.SavedPlaceTag.WORK)

    /**
     * Set by the proxy's cancelPlace branch; the test expects the server's item here.
     */
    private var cached: Any? = null

    /** The server stores the place under the id "work-9". */
    private val userRepo = Proxy.newProxyInstance(RemoteApi::class.java.classLoader, arrayOf(RemoteApi::class.java)) { _, method, args ->
        when (method.name) {
            "createPlace" -> saved
            "cancelPlace" -> { cached = args[0]; Unit }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as RemoteApi

    /**
     * Place search is outside this test: any booking call throws UnsupportedOperationException.
     */
    private val booking = Proxy.newProxyInstance(BookingRemoteService::class.java.classLoader, arrayOf(BookingRemoteService::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as BookingRemoteService

    private val viewModel = AlmeTiaViewModel(
        Dispatchers.Default,
        TripSearchUseCase(userRepo),
        SearchLocationStationUseCase(booking),
        SearchDistrictCityUseCase(booking),
        UpdateUserProfileUseCase(userRepo),
        DeleteUserUseCase(userRepo),
        UuidGenerator(),
    )

    @After
    fun tearDown() = viewModel.cancel()

    @Test
    fun savedPlaceIsCachedAndReturned() {
        val intents = PublishRelay.create<AlmeTiaIntent>()
        // Bound before the intent is sent, since a PublishRelay drops values that arrive with no
        // subscriber.
        viewModel.bind(intents)
        val picked = SavedPlaceUiModel("-1", 30.07, 31.28, "Office", "Street 2", SavedPlaceUiModel.SavedPlaceTag.WORK)

        intents.accept(AlmeTiaIntent.SavePlace(picked, pickupOnlyMode = false))

        // Waits up to 5 seconds for the first SUCCESS state; a timeout fails the test with a
        // TimeoutException.
        val state = viewModel.stateSubject
            .filter { it.savePlaceViewState.status == ViewStatus.SUCCESS }
            .timeout(5, TimeUnit.SECONDS)
            .blockingFirst()
        assertEquals("work-9", state.savePlaceViewState.payload!!.id)
        assertEquals(SavedPlaceUiModel.SavedPlaceTag.WORK, state.savePlaceViewState.payload!!.tag)
        // cancelPlace received the server's item, not the picked one.
        assertEquals(saved, cached)
    }
}
