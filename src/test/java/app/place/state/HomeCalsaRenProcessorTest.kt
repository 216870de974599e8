/*
 * Runs HomeCalsaRenProcessor with two proxy repositories. One answers only fetchLogs, with the
 * cached home; the other throws on every call. The test binds a PublishRelay, sends a list intent
 * with a location, and blocks on stateSubject until the list state is SUCCESS, so the failing
 * suggestions call must still end in SUCCESS with a fallback list. Use cases of both groups share
 * these repositories, so a call to any method other than fetchLogs throws.
 */
package app.place.state

import app.booking7.CalsaRenRepository
import app.domain.DeleteUserUseCase
import app.domain.FetchUserUseCase
import app.domain.GetCurrentUserUseCase
import app.domain.SetUserAddressUseCase
import app.domain.UpdateUserProfileUseCase
import app.domain.UpdateUserSettingsUseCase
import app.model2.SavedPlaceItem
import app.remote2.RemoteApi
import app.state.ViewState.ViewStatus
import app.ui.model.HomeSmartSuggestionUiModel.SuggestionFiltrationCriteria
import app.ui.model.LocationUiModel
import calsaren.usecase.CalsaRenRequestUseCase
import calsaren.usecase.CalsaRenUseCase
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.booking.landing.calsaRen.HomeCalsaRenIntent
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * When the home suggestions cannot be fetched, the widget falls back to the cached home place and
 * an add-work prompt, and still records the user's location.
 */
@RunWith(RobolectricTestRunner::class)
class HomeCalsaRenProcessorTest {

    /**
     * The only cached place, tagged HOME, which the fallback list is expected to lead with.
     */
    private val home = SavedPlaceItem("home-1", 30.05, 31.24, "Home", "Street 1", SavedPlaceItem.SavedPlaceTag.HOME)

    /** A user repository whose cache holds only the home place. */
    private val userRepo = Proxy.newProxyInstance(RemoteApi::class.java.classLoader, arrayOf(RemoteApi::class.java)) { _, method, _ ->
        when (method.name) {
            "fetchLogs" -> listOf(home)
            else -> throw UnsupportedOperationException(method.name)
        }
    } as RemoteApi

    /** A suggestions server that is unreachable. */
    private val calsaRenRepo = Proxy.newProxyInstance(CalsaRenRepository::class.java.classLoader, arrayOf(CalsaRenRepository::class.java)) { _, method, _ ->
        throw IllegalStateException("${method.name} unavailable")
    } as CalsaRenRepository

    /**
     * Arguments follow the constructor's order; both UpdateUserProfileUseCase classes, from
     * app.domain and from app.user.usecase, are passed.
     */
    private val processor = HomeCalsaRenProcessor(
        Dispatchers.Default,
        CalsaRenRequestUseCase(calsaRenRepo),
        GetCurrentUserUseCase(userRepo),
        UpdateUserProfileUseCase(userRepo),
        DeleteUserUseCase(userRepo),
        SetUserAddressUseCase(userRepo),
        CalsaRenUseCase(calsaRenRepo),
        FetchUserUseCase(userRepo),
        app.user.usecase.UpdateUserProfileUseCase(userRepo),
        UpdateUserSettingsUseCase(userRepo),
    )

    @After
    fun tearDown() = processor.cancel()

    @Test
    fun failedFetchShowsCachedHomeAndAddWorkPrompt() {
        val intents = PublishRelay.create<HomeCalsaRenIntent>()
        // Bound before the intent is sent, because a PublishRelay delivers only to current
        // subscribers.
        processor.bind(intents)
        val location = LocationUiModel(30.04, 31.23)

        intents.accept(HomeCalsaRenIntent.ListHomeCalsaRenIntent(location))

        // Waits for the first SUCCESS list state and fails after 5 seconds if none comes.
        val state = processor.stateSubject
            .filter { it.listCalsaRenViewState.status == ViewStatus.SUCCESS }
            .timeout(5, TimeUnit.SECONDS)
            .blockingFirst()
        // The !! fails the test with a NullPointerException if SUCCESS carried no list.
        val suggestions = state.listCalsaRenViewState.payload!!
        // The order is checked: the cached home comes first, then the add-work prompt, since no
        // work place is cached.
        assertEquals(
            listOf(SuggestionFiltrationCriteria.HOME, SuggestionFiltrationCriteria.ADD_WORK),
            suggestions.map { it.suggestionFiltrationCriteria }
        )
        // asSavedPlace reads the first suggestion's data as a saved place, and its id ties it back
        // to the cached item.
        assertEquals("home-1", suggestions[0].suggestionData.asSavedPlace().id)
        // The intent's location is recorded in the same emitted state as the fallback list.
        assertEquals(location, state.currentLocationViewState.payload?.currentLocation)
    }
}
