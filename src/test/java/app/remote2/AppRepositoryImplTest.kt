/*
 * Builds AppRepositoryImpl as the app wires it, but against a local RiderServer and an in-memory
 * Room database. It then checks which data goes to the server and which stays in the stores. setUp
 * starts the server, signs in over plain HTTP for a token, and stores the token in AuthInfoStore.
 * It then builds a Retrofit ApiService whose AuthInterceptor reads that store, with a system
 * property carrying the server's address. All stores share one database and preference file, and
 * tearDown undoes setup in reverse order.
 */
package app.remote2

import android.content.Context
import app.auth.session.AuthInfoStore
import app.cache.dao.BookingInfoStore
import app.cache.dao.InAppReviewStore
import app.cache.dao.WayPointsStore
import app.cache.dao2.SavedPlaceStore
import app.cache.dao2.SupportedLanguageStore
import app.cache.dao2.UserInfoStore
import app.model2.Coordinates
import app.model2.LocationAwareSavedPlaceItem
import app.model2.SavedPlaceItem
import app.navigation.SharedPrefWrapper
import app.network.AuthInterceptor
import app.network.interceptors.BaseUrlOtaInterceptor
import androidx.room.Room
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.galvito.cache.SwvlAppDatabase
import io.galvito.cache.models.AuthProviderCache
import io.galvito.cache.models.AuthenticationInfoCache
import io.galvito.remote.adapter.DateTimeJsonAdapter
import io.galvito.remote.api.ApiService
import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.remote.factory.CoroutineCallAdapterFactory
import io.galvito.remote.factory.EnumConverterFactory
import io.galvito.remote.factory.UnitConverterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import server.RiderServer
import welrera.WelreRaCacheStore

/**
 * The user repository over the app's interactor (against the stand-in server) and its Room and
 * preference stores: saved places go to the server and the cache, the store-rating flag and the
 * in-app review date stay on the device.
 */
@RunWith(RobolectricTestRunner::class)
class AppRepositoryImplTest {

    private lateinit var server: RiderServer
    private lateinit var database: SwvlAppDatabase
    private lateinit var repository: AppRepositoryImpl

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; url() gives the address that was chosen.
        server = RiderServer(0).start()
        // Set before any request and cleared in tearDown, so the property does not carry over into
        // other tests.
        System.setProperty(BaseUrlOtaInterceptor.SERVER_URL_PROPERTY, server.url())
        val app = RuntimeEnvironment.getApplication()
        val prefs = SharedPrefWrapper(app.getSharedPreferences("user", Context.MODE_PRIVATE))
        val authStore = AuthInfoStore(prefs)
        // The first field is the token from signIn, and it is stored before the client that reads
        // this store is built.
        authStore.setAuthInfo(AuthenticationInfoCache(signIn(), "", "", true, listOf(AuthProviderCache.Basic)))
        // Retrofit tries converter factories in the order they are added, so the Unit and enum
        // converters get first pick before Moshi.
        val api = Retrofit.Builder()
            .baseUrl(APP_SERVER_URL)
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(EnumConverterFactory)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(DateTimeJsonAdapter(app)).add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(AuthInterceptor(authStore))
                    .addInterceptor(BaseUrlOtaInterceptor(listOf(APP_SERVER_URL)))
                    .build()
            )
            .build()
            .create(ApiService::class.java)
        // allowMainThreadQueries lets the blocking test thread use Room directly; each test gets a
        // new, empty database.
        database = Room.inMemoryDatabaseBuilder(app, SwvlAppDatabase::class.java).allowMainThreadQueries().build()
        // ApiServiceInteractor receives the same ApiService for both of its parameters.
        repository = AppRepositoryImpl(
            ApiServiceInteractor(api, api),
            authStore,
            UserInfoStore(database, authStore, prefs),
            SavedPlaceStore(database),
            BookingInfoStore(database, prefs),
            WayPointsStore(database),
            InAppReviewStore(database),
            SupportedLanguageStore(database),
            WelreRaCacheStore(database, prefs),
        )
    }

    @After
    fun tearDown() {
        database.close()
        System.clearProperty(BaseUrlOtaInterceptor.SERVER_URL_PROPERTY)
        server.stop()
    }

    /** Asks for a code for a phone, reads the code the server sent and verifies it: the token. */
    private fun signIn(): String {
        // A bare client without AuthInterceptor, since no token exists yet.
        val http = OkHttpClient()
        fun post(path: String, json: String) = http.newCall(
            Request.Builder().url(server.url() + path).post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { JSONObject(it.body!!.string()) }
        // The first call returns an id for this verification request.
        val id = post("user/v2/send_verification_code", """{"phone":{"national_number":"1000000000","country_code":"20"}}""").getString("id")
        // sentCode reads from the server the code it issued for that id, and the verify call turns
        // the id and code into the token.
        return post("user/v2/phone/verify", """{"id":"$id","code":"${server.sentCode(id)}"}""").getString("token")
    }

    @Test
    fun savedPlacesGoToTheServerAndTheCache() = runBlocking {
        // Creates the place through the repository; the returned item carries the id used in every
        // later step.
        val home = repository.createPlace(30.0444, 31.2357, "Home", "Tahrir Square", SavedPlaceItem.SavedPlaceTag.HOME, null)

        // A point a ten-thousandth of a degree away from home finds exactly that place; single
        // fails if the server returns any other count.
        val located = repository.requestRide(Coordinates(30.0445, 31.2358)).single()
        assertEquals(home.id, located.id)
        assertEquals(LocationAwareSavedPlaceItem.SavedPlaceTag.HOME, located.tag)
        assertTrue(located.isUserCurrentLocation)

        // A copy of home with only the alias changed, sent under the same id.
        val renamed = repository.addPlace(
            SavedPlaceItem(home.id, home.lat, home.lng, "Flat", home.address, home.tag), null
        )
        assertEquals("Flat", renamed.alias)

        // sendBatchEvents writes the given list into the cache, and fetchLogs reads the same list
        // back.
        repository.sendBatchEvents(listOf(renamed))
        assertEquals(listOf(renamed), repository.fetchLogs())

        repository.deletePlaceById(renamed)
        // After the delete, a query with null coordinates returns an empty list.
        assertEquals(emptyList<LocationAwareSavedPlaceItem>(), repository.requestRide(null))
    }

    @Test
    fun storeRatingAndInAppReviewDateStayOnTheDevice() = runBlocking {
        // isLoggedIn is false in fresh preferences and true after clearSession.
        assertFalse(repository.isLoggedIn())
        repository.clearSession()
        assertTrue(repository.isLoggedIn())

        // fetchPromotions is null until a time is stored; each fetchAtTime overwrites the last, so
        // the later 2000 replaces 1000.
        assertNull(repository.fetchPromotions())
        repository.fetchAtTime(1_000L)
        repository.fetchAtTime(2_000L)
        assertEquals(2_000L, repository.fetchPromotions())
    }

    private companion object {
        /**
         * The base URL given both to Retrofit and to BaseUrlOtaInterceptor's list.
         */
        const val APP_SERVER_URL = "https://api.transit-app.example/"
    }
}
