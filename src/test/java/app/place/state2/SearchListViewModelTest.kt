/*
 * Checks that SearchListViewModel answers GetSavedHomeAndWork from the cached places alone. The
 * RemoteApi proxy returns only a home item from fetchLogs and throws on any other method, and the
 * CalsaRenRepository proxy throws on every call. The intent goes in through a bound PublishRelay,
 * and the test blocks on stateSubject until the saved home-and-work state reaches SUCCESS.
 */
package app.place.state2

import app.booking7.CalsaRenRepository
import app.domain.DeleteUserUseCase
import app.domain.FetchCalsaRenUseCase
import app.domain.FetchUserUseCase
import app.domain.GetCurrentUserUseCase
import app.domain.SetUserAddressUseCase
import app.domain.UpdateUserProfileUseCase
import app.domain.UpdateUserSettingsUseCase
import app.domain.usecase.TripSearchUseCase
import app.model2.SavedPlaceItem
import app.place.AutoCompleteUiModel.SuggestionTag
import app.remote2.RemoteApi
import app.state.ViewState.ViewStatus
import app.user.usecase.UuidGenerator
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.presentation.features.booking.autocomplete.searchresult.SearchListIntent
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The search list shows the saved home from the cache, and no work row when none is saved.
 */
@RunWith(RobolectricTestRunner::class)
class SearchListViewModelTest {

    /**
     * Tagged HOME, so it should fill the home slot; nothing tagged WORK is cached.
     */
    private val home = SavedPlaceItem("home-1", 30.05, 31.24, "Home", "Street 1", SavedPlaceItem.SavedPlaceTag.HOME)

    /** A user repository whose cache holds only the home place. */
    private val userRepo = Proxy.newProxyInstance(RemoteApi::class.java.classLoader, arrayOf(RemoteApi::class.java)) { _, method, _ ->
        when (method.name) {
            "fetchLogs" -> listOf(home)
            else -> throw UnsupportedOperationException(method.name)
        }
    } as RemoteApi

    /**
     * Arguments follow the constructor's order, and every repository-backed use case shares the
     * one userRepo proxy.
     */
    private val viewModel = SearchListViewModel(
        Dispatchers.Default,
        TripSearchUseCase(userRepo),
        GetCurrentUserUseCase(userRepo),
        UpdateUserProfileUseCase(userRepo),
        DeleteUserUseCase(userRepo),
        SetUserAddressUseCase(userRepo),
        FetchUserUseCase(userRepo),
        app.user.usecase.UpdateUserProfileUseCase(userRepo),
        UpdateUserSettingsUseCase(userRepo),
        UuidGenerator(),
        FetchCalsaRenUseCase(Proxy.newProxyInstance(CalsaRenRepository::class.java.classLoader,
            arrayOf(CalsaRenRepository::class.java)) { _, method, _ -> throw UnsupportedOperationException(method.name) } as CalsaRenRepository),
    )

    @After
    fun tearDown() = viewModel.cancel()

    @Test
    fun savedHomeAndWorkComeFromTheCache() {
        val intents = PublishRelay.create<SearchListIntent>()
        // Bound before the intent is sent, because the relay drops values that have no subscriber.
        viewModel.bind(intents)

        intents.accept(SearchListIntent.GetSavedHomeAndWork)

        // Blocks for at most 5 seconds on the first SUCCESS state, then takes its payload, which
        // must be non-null.
        val payload = viewModel.stateSubject
            .filter { it.getSavedHomeAndWorkViewState.status == ViewStatus.SUCCESS }
            .timeout(5, TimeUnit.SECONDS)
            .blockingFirst()
            .getSavedHomeAndWorkViewState.payload!!
        assertEquals("home-1", payload.home?.id)
        // The cached HOME tag shows up as the search list's own SuggestionTag.Home.
        assertEquals(SuggestionTag.Home, payload.home?.tag)
        // With no WORK item in the cache, work stays null.
        assertNull(payload.work)
    }
}
