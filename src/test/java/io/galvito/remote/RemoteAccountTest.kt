/*
 * Exercises ApiServiceInteractor for a signed-in rider's saved places, cards and wallet against a
 * local RiderServer. setUp signs in over plain HTTP to get a token and stores it in AuthInfoStore.
 * It then builds the Retrofit ApiService the way the app does: AuthInterceptor adds the token, and
 * BaseUrlOtaInterceptor sends the app's base URL to the server named in a system property. Each
 * test calls the interactor inside runBlocking and awaits every result in turn, so each call sees
 * the writes before it. tearDown clears the property and stops the server.
 */
package io.galvito.remote

import android.content.Context
import app.auth.session.AuthInfoStore
import app.navigation.SharedPrefWrapper
import app.network.AuthInterceptor
import app.network.interceptors.BaseUrlOtaInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.galvito.cache.models.AuthProviderCache
import io.galvito.cache.models.AuthenticationInfoCache
import io.galvito.remote.api.ApiService
import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.remote.api.errors.ResponseError
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.SavedPlaceRemote
import io.galvito.remote.api.models.requests.AlmeTiaRequest
import io.galvito.remote.api.models.requests.UpdateSavedPlaceRequest
import io.galvito.remote.api.models.responses.CardSubtypeRemote
import io.galvito.remote.api.models.responses.CurrencyRemote
import io.galvito.remote.api.models.responses.LocationRemote
import io.galvito.remote.adapter.DateTimeJsonAdapter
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
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import server.RiderServer

/**
 * A signed-in rider's saved places, cards and wallet go through the app's interactor, with the
 * app's AuthInterceptor sending the token the stand-in server gave at phone verification.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteAccountTest {

    private lateinit var server: RiderServer
    private lateinit var interactor: ApiServiceInteractor

    @Before
    fun setUp() {
        // Port 0 lets the server pick a free port.
        server = RiderServer(0).start()
        // Set before any request is made, so BaseUrlOtaInterceptor sends calls to this server.
        System.setProperty(BaseUrlOtaInterceptor.SERVER_URL_PROPERTY, server.url())
        // Robolectric's application supplies working SharedPreferences for the auth store.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("auth", Context.MODE_PRIVATE)
        val authStore = AuthInfoStore(SharedPrefWrapper(prefs))
        // Only the token comes from the server, through signIn; the other constructor fields are
        // fixed.
        authStore.setAuthInfo(AuthenticationInfoCache(signIn(), "", "", true, listOf(AuthProviderCache.Basic)))
        // OkHttp runs interceptors in the order they were added: AuthInterceptor attaches the
        // token first, then BaseUrlOtaInterceptor rewrites the host.
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(authStore))
            .addInterceptor(BaseUrlOtaInterceptor(listOf(APP_SERVER_URL)))
            .build()
        // Moshi looks at adapters in the order they were added, so DateTimeJsonAdapter takes
        // precedence over KotlinJsonAdapterFactory for the types it handles.
        val api = Retrofit.Builder()
            .baseUrl(APP_SERVER_URL)
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(EnumConverterFactory)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(DateTimeJsonAdapter(RuntimeEnvironment.getApplication())).add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
            .client(client)
            .build()
            .create(ApiService::class.java)
        // The same ApiService fills both constructor arguments.
        interactor = ApiServiceInteractor(api, api)
    }

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlOtaInterceptor.SERVER_URL_PROPERTY)
        server.stop()
    }

    /** Asks for a code for a phone, reads the code the server sent and verifies it: the token. */
    private fun signIn(): String {
        // A plain client with no interceptors, because it calls server.url() directly and has no
        // token yet.
        val http = OkHttpClient()
        fun post(path: String, json: String) = http.newCall(
            Request.Builder().url(server.url() + path).post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { JSONObject(it.body!!.string()) }
        val id = post("user/v2/send_verification_code", """{"phone":{"national_number":"1000000000","country_code":"20"}}""").getString("id")
        // server.sentCode reads back the code the server issued for this verification id, so no
        // SMS is involved.
        return post("user/v2/phone/verify", """{"id":"$id","code":"${server.sentCode(id)}"}""").getString("token")
    }

    @Test
    fun savedPlacesAreKeptPerRiderAndKnowWhereTheRiderIs() = runBlocking {
        // Home is added with alias Home; work is added with no alias.
        val home = interactor.almeTia(AlmeTiaRequest(30.0444, 31.2357, "Home", "Tahrir Square", SavedPlaceRemote.Tag.HOME, null)).await().place
        val work = interactor.almeTia(AlmeTiaRequest(30.0131, 31.2089, null, "Dokki", SavedPlaceRemote.Tag.WORK, null)).await().place

        // This point is about 0.0001 degrees from home on each axis, so home must be flagged as
        // the rider's current location; work, several kilometres away, must not.
        val atHome = interactor.getSavedPlaces(LocationRemote(lat = 30.0445, lng = 31.2358)).await().locationAwareSavedPlaces
        assertEquals(listOf(home.id to true, work.id to false), atHome.map { it.id to it.isUserCurrentLocation })

        val moved = interactor.editSavedPlace(work.id, UpdateSavedPlaceRequest(alias = "Office", address = "Mohandessin")).await().place
        // Only alias and address may change; every other field must come back exactly as it was
        // created.
        assertEquals(work.copy(alias = "Office", address = "Mohandessin"), moved)

        interactor.deleteSavedPlace(home.id).await()
        // A null location still lists the places; after home is deleted, only work remains, under
        // its new alias.
        assertEquals(listOf("Office"), interactor.getSavedPlaces(null).await().locationAwareSavedPlaces.map { it.alias })
    }

    @Test
    fun aCardTopsUpTheWalletAndAWrongCurrencyBecomesTheAppsError() = runBlocking {
        // The first card added must become the rider's default payment method.
        val card = interactor.addNewCard("pm-1", "tok-1", "4111 **** **** 1111", null, "merchant", CardSubtypeRemote.VISA).await()
        val methods = interactor.getPaymentMethods().await()
        assertEquals(listOf(card.cardId), methods.map { it.cardId })
        assertTrue(methods.single().isDefault)

        interactor.addTopUpAmountUsingCard(card.cardId, PriceRemote(5000.0, CurrencyRemote.EGP)).await()
        interactor.addTopUpAmountUsingCard(card.cardId, PriceRemote(2550.0, CurrencyRemote.EGP)).await()
        // Two EGP top-ups add up: 5000 + 2550 = 7550.
        assertEquals(PriceRemote(7550.0, CurrencyRemote.EGP), interactor.getWalletInfo().await().wallet)

        try {
            // A USD top-up to an EGP wallet must come back as the app's ApiErrorException, with
            // status 422 and code currency_mismatch.
            interactor.addTopUpAmountUsingCard(card.cardId, PriceRemote(1000.0, CurrencyRemote.USD)).await()
            fail("a top-up in another currency must be refused")
        } catch (error: ResponseError.ApiErrorException) {
            assertEquals(422, error.httpStatusCode)
            assertEquals("currency_mismatch", error.errorCode)
        }
        // The refused top-up must leave the card in place.
        assertFalse(interactor.getPaymentMethods().await().isEmpty())
    }

    private companion object {
        /**
         * Retrofit needs a base URL; BaseUrlOtaInterceptor sends every request to the local server
         * instead, so this host is never contacted.
         */
        const val APP_SERVER_URL = "https://api.transit-app.example/"
    }
}
