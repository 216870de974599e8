/*
 * Runs a local rider server for Robolectric tests and seeds it over HTTP the way an operator and a
 * rider would. It also drives the app's screens from launch to booking details. TestRider owns the
 * server and an OkHttp client. Its constructor publishes the server URL in a system property and
 * stop() clears it, so each test must call stop() in its teardown. Every seeding call goes through
 * call(), which parses each answer as a JSON object. The top-level functions build activities with
 * Robolectric, poll with idleUntil because the app answers on other threads, and pass each started
 * intent on to the next screen through next().
 */
package app.di.component

import app.network.interceptors.BaseUrlOtaInterceptor
import io.galvito.cache.models.AuthProviderCache
import io.galvito.cache.models.AuthenticationInfoCache
import android.content.Intent
import android.os.Looper
import io.galvito.customer.common.CustomerApp
import io.galvito.customer.features.LaunchScreenActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.RiderServer
import android.widget.TextView
import app.seating.CarrierDataUIModel
import app.seating.RatingUIModel
import app.seating.TravelAggregatorDataUIModel
import app.seating.TravelStationUiModel
import app.ui.model.Currency2
import app.ui.model.DateTimeUiModel
import app.ui.model.LocationUiModel
import app.ui.model.PriceUiModel
import app.ui.model.TravelData
import app.ui.model.TravelMode
import app.ui.model.Trip
import io.galvito.customer.features.booking.travel.TravelCheckoutActivity
import org.joda.time.DateTime
import android.app.Activity
import app.analytics.events.ScreenAutoCompleteEvent
import app.autocomplete.processor.PickupDropoffType
import app.injection5.SearchListFragment
import app.ui.binding.SavedPlaceBinding
import io.galvito.customer.features.booking.autocomplete.AutoCompleteActivity
import io.galvito.customer.features.places.list.SavedPlacesActivity
import org.junit.Assert.assertEquals
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.config.RemoteConfigDefaults
import app.ui.binding.FeedbackBinding
import app.ui.binding.SearchFormBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.galvito.customer.R
import io.galvito.customer.common.widget.AutoCompleteEditText
import io.galvito.customer.features.booking.confirm.ConfirmBookingActivity
import io.galvito.customer.features.booking.search.SearchResultsActivity
import io.galvito.customer.features.home.HomeScreenActivity
import io.galvito.customer.features.home.widgets.search.SearchWidgetFragment
import android.view.View.MeasureSpec
import androidx.fragment.app.Fragment
import app.geo.LatLngPoint
import app.map.MapController
import app.map.marker.MapMarker
import app.maps.polyline.MapPolyline
import io.galvito.customer.common.maps.MapFragment
import io.galvito.customer.features.booking.details.BookingDetailsActivity
import io.galvito.customer.features.booking.list.ListBookingsActivity
import java.lang.reflect.Proxy

/**
 * Test helper: the server's stand-in, which the app is pointed at, and what the operator and a
 * rider put in it by hand (cities, trips, a rider who verified a phone and signed up).
 */
class TestRider {

    /**
     * Started while the instance is built, so every seeding call below can reach it at once;
     * stop() shuts it down.
     */
    val server: RiderServer = RiderServer(0).start()
    /**
     * One client for all seeding calls; these requests do not go through the app's component.
     */
    private val http = OkHttpClient()

    init {
        // Runs before any test code touches the app, so the interceptor's property already holds
        // this server's URL; a second TestRider alive at the same time would overwrite it.
        System.setProperty(BaseUrlOtaInterceptor.SERVER_URL_PROPERTY, server.url())
    }

    fun stop() {
        // The property is cleared first, so no URL of a stopped server is left for the next test.
        System.clearProperty(BaseUrlOtaInterceptor.SERVER_URL_PROPERTY)
        server.stop()
    }

    /**
     * Sends [json] as an application/json body; a null [token] sends no Authorization header, as
     * the _admin calls do.
     */
    fun post(path: String, json: String, token: String? = null): JSONObject = call(path, token) {
        post(json.toRequestBody("application/json".toMediaType()))
    }

    fun get(path: String, token: String? = null): JSONObject = call(path, token) { get() }

    fun put(path: String, json: String, token: String? = null): JSONObject = call(path, token) {
        put(json.toRequestBody("application/json".toMediaType()))
    }

    /** The business rider's profile completed (work email, gender, home address), as the registration form does. */
    fun completeBusinessProfile(token: String) {
        // The corporate profile id comes from the rider's own record, so the rider must already be
        // a business rider (see signUpBusinessRider), or getJSONObject throws.
        val id = get("user/v2/me", token).getJSONObject("corporate_user_profile").getString("id")
        // The pickup coordinates lie inside the Cairo bounds that addCity sets.
        put("user/v2/business/profiles/$id", """{"email":"sara@acme.example","gender":"female",
            "pickup":{"id":null,"coords":{"lat":30.05,"lng":31.23},"address":"Home"}}""", token)
    }

    /**
     * Builds the URL from the server URL plus [path], lets [method] set the verb and body, adds
     * the bearer token when there is one, and runs the call synchronously on the calling thread. A
     * top-level JSON array is wrapped so that one parser serves every answer: a body of [1,2]
     * comes back as {"items":[1,2]}. The body is read inside use, which closes the response.
     */
    private fun call(path: String, token: String?, method: Request.Builder.() -> Request.Builder) = http.newCall(
        Request.Builder().url(server.url() + path).method()
            .apply { if (token != null) header("Authorization", "Bearer $token") }.build()
    ).execute().use { JSONObject(it.body!!.string().let { body -> if (body.startsWith("[")) """{"items":$body}""" else body }) }

    /** The operator's city, Cairo (id "cai"), with its configuration. */
    fun addCity() {
        // _admin calls carry no token. signUp relies on the id cai, and every station coordinate
        // that addFixedTrip uses lies inside these bounds.
        post("_admin/cities", """{"id":"cai","name":"Cairo","name_english":"Cairo","currency":"EGP",
            "bounds":{"northeast":{"lat":30.2,"lng":31.6},"southwest":{"lat":29.8,"lng":31.0}},
            "timezone_offset_ms":7200000,"supported_types":["regular"],
            "feature_flags":{"browse_all_lines":{"enabled":true},"can_topup_wallet":{"enabled":true},
              "explore_featured":{"enabled":false},"request_private_bus":{"enabled":false},"book_on_the_fly":{"enabled":false},
              "new_badges":{"enabled":false,"options":null},"show_around_on_etas":{"enabled":false,"options":null},
              "travel_aggregator_rides":{"enabled":false}},
            "supported_payment_options":["CASH"],
            "supported_trip_categories":{"regular":{"max_dispatched_days_count":7},"travel":{"max_dispatched_days_count":30}},
            "country":{"id":"eg","name":"Egypt","region_code":"EG"},"terms_link":null,"privacy_policy_link":null,
            "withdraw_consent_days":14,"is_twelve_hour_format":true}""")
    }

    /** A rider who verified their phone and signed up in Cairo (with [email], if given): their token. */
    fun signUp(nationalNumber: String = "1000000000", email: String? = null): String {
        // The city is posted on every sign-up, so a test needs no separate addCity call.
        addCity()
        val phone = """{"national_number":"$nationalNumber","country_code":"20","region_code":"EG"}"""
        // The verification request returns an id, and sentCode reads back the code the server
        // issued for that id.
        val id = post("user/v2/send_verification_code", """{"phone_data":$phone,"method":"sms"}""").getString("id")
        // Verifying the phone returns the token that signs the rest of the flow, including the
        // sign-up below.
        val token = post("user/v2/phone/verify", """{"id":"$id","code":"${server.sentCode(id)}"}""").getString("token")
        post("user/v2/signup", """{"name":"Mona","email":${email?.let { JSONObject.quote(it) }},"phone_data":$phone,"password":"secret1",
            "verification_code_id":"$id","city_id":"cai"}""", token)
        return token
    }

    /**
     * A rider of a business-only Cairo who is an employee of Acme, a business the operator serves
     * (its office "Acme HQ", a 07:30 shift to the office and a 17:00 one back): their token.
     */
    fun signUpBusinessRider(nationalNumber: String = "1000000000"): String {
        // An ordinary sign-up comes first, so the city exists with the regular type before it is
        // changed.
        val token = signUp(nationalNumber)
        // Reads the city's configuration back as the app sees it, so it can be posted again with
        // one field changed.
        val cairo = get("user/v2/city/cai/configurations", token).getJSONObject("city_configurations")
        // JSONObject.put replaces supported_types in place and returns the same object, so
        // toString() sends the full configuration with business as the only type.
        post("_admin/cities", cairo.put("supported_types", org.json.JSONArray().put("business")).toString())
        // The rider's national number in the employee list links this rider to the business; the
        // same [nationalNumber] goes to signUp, so the two always agree.
        post("_admin/corporates", """{"id":"acme","name":"Acme","features":{"shift_reservation":{"enabled":true}},
            "office_location":{"id":"o1","coords":{"lat":30.05,"lng":31.23},"address":"Acme HQ"},"config":null,
            "employees":["$nationalNumber"],"shifts":[{"id":"m1","direction":"to_office","time":"07:30"},
            {"id":"e1","direction":"from_office","time":"17:00"}]}""")
        return token
    }

    /** The operator's fixed trip [id] on line L[id] at [time], [price] a seat in hundredths (25 EGP); [extra] adds JSON fields (status, bus capacity). */
    fun addFixedTrip(id: String, time: String = "2026-12-20T07:30:00Z", from: String = "Raml", to: String = "Smouha",
        price: Int = 2500, extra: String = "") {
        // [extra] is spliced in raw just before date, so a non-empty value must be whole JSON
        // fields ending in a comma, such as "status":"x",. The price goes out as a decimal amount:
        // 2500 becomes 2500.0. Date, pickup and dropoff all use [time].
        post("_admin/trips", """{"id":"$id","type":"fixed","line_number":"L$id",$extra
            "date":"$time","pickup_time":"$time","dropoff_time":"$time",
            "pricing_data":{"original_price":{"amount":$price.0,"currency":"EGP"}},
            "pickup_station":{"id":"$from","name":"$from","location":{"lat":30.05,"lng":31.23}},
            "dropoff_station":{"id":"$to","name":"$to","location":{"lat":30.06,"lng":31.24}}}""")
    }

    /** The operator's travel trip tr1, Cairo to Alexandria by a carrier, 150 EGP a seat (15000 in hundredths). */
    fun addTravelTrip() {
        // The ids tr1, s1 and s2 match what travelTrip() builds on the app side.
        // TravelBookingDetailsJobTest passes book() the same 15000 a seat, so its expected price
        // agrees.
        post("_admin/trips", """{"id":"tr1","type":"travel","date":"2026-12-20T07:30:00Z",
            "pickup_time":"2026-12-20T07:30:00Z","dropoff_time":"2026-12-20T10:00:00Z",
            "pricing_data":{"original_price":{"amount":15000.0,"currency":"EGP"}},
            "carrier":{"name":"Delta Lines","logo":"https://example.invalid/delta.png","rating":4.5,
                "phone_data":{"national_number":"1001234567","country_code":"20","region_code":"EG"}},
            "pickup_city":{"id":"c1","name":"Cairo"},"dropoff_city":{"id":"c2","name":"Alexandria"},
            "pickup_station":{"id":"s1","name":"Ramses","location":{"lat":30.06,"lng":31.25}},
            "dropoff_station":{"id":"s2","name":"Sidi Gaber","location":{"lat":31.22,"lng":29.94}}}""")
    }

    /** The rider books [seats] on [tripId] at [price] a seat in hundredths (25 EGP), paying cash: the booking's id. */
    fun book(tripId: String, token: String, seats: Int = 1, price: Int = 2500, type: String = "fixed"): String =
        post("user/v2/trips/$tripId/book", """{"trip_type":"$type","seat_count":$seats,"payment_method":"cash",
            "expected_price":${seats * price},"booking_method":"regular"}""", token).getString("id")

    /** The app's component, which builds every screen's view model. */
    val component: ApplicationComponent
        get() = (RuntimeEnvironment.getApplication() as CustomerApp).generatedComponent() as ApplicationComponent

    /** The component's API and user repository, for view models of other packages' tests. */
    val api get() = component.apiServiceInteractor()
    /**
     * Both values are read through the component getter on each access, so they follow the
     * application Robolectric holds for the current test.
     */
    val users get() = component.userDataRepository()

    /** Keeps the token in the app's session, as the app does when the rider's phone is verified. */
    fun signInOnApp(token: String) {
        // Writes the auth info straight into the component's store, without the phone flow; the
        // token fills two of its fields and Basic is the provider. Call it before building any
        // screen whose requests need the session.
        component.authInfoStore()
            .setAuthInfo(AuthenticationInfoCache(token, "", token, true, listOf(AuthProviderCache.Basic)))
    }
}

/** Runs the main looper until [done] holds or ten seconds pass; the app answers on other threads. */
fun idleUntil(done: () -> Boolean) {
    // The budget is a fixed ten seconds. On timeout the loop just ends and returns normally, so
    // the caller's next assertion or !! is what reports the failure.
    val deadline = System.currentTimeMillis() + 10_000
    // [done] is checked before each idle, so a condition that already holds returns at once
    // without running the looper.
    while (!done() && System.currentTimeMillis() < deadline) {
        // Runs the tasks posted to the main looper so far, such as results handed over from
        // background threads.
        shadowOf(Looper.getMainLooper()).idle()
        // The pause lets background work progress between polls.
        Thread.sleep(50)
    }
}

/** Opens the app from its launcher icon (location allowed) and waits for the screen it starts next. */
fun launchApp(): Intent? {
    val app = RuntimeEnvironment.getApplication()
    // Granted before the activity is built, so any location check during its setup already finds
    // it allowed.
    shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
    // This is the manifest's launcher intent, the same one a tap on the icon sends; !! fails if
    // the package has no launcher activity.
    val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val activity = Robolectric.buildActivity(LaunchScreenActivity::class.java, launcher).setup().get()
    var next: Intent? = null
    // nextStartedActivity takes the intent off Robolectric's queue, so it is kept in [next] the
    // first time it appears; null is returned if nothing starts within ten seconds.
    idleUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
    return next
}

/** The travel trip the search results hand on: tr1 from Ramses to Sidi Gaber, 150 EGP a seat (15000 in hundredths). */
fun travelTrip(): Trip.TravelTrip {
    // One time object serves pickup, dropoff and date, all formatted as HH:mm.
    val time = DateTimeUiModel(DateTime.now(), DateTime.now(), "HH:mm")
    // Both stations share one location and the same travel data; only the id and name differ.
    fun station(id: String, name: String) =
        TravelStationUiModel(id, name, LocationUiModel(30.0, 31.0), TravelData(TravelMode.WALKING, time, "", 0))
    // The ids tr1, s1 and s2 and the 15000 price a seat mirror addTravelTrip, so the checkout's
    // data lines up with what the server holds.
    return Trip.TravelTrip(
        "tr1", Trip.TripType.TRAVEL, station("s1", "Ramses"), station("s2", "Sidi Gaber"),
        pricingData = PriceUiModel(15000, Currency2.EGP), hasMultiplePrices = false,
        pickupTime = time, dropOffTime = time, date = time,
        carrierData = CarrierDataUIModel("d1", RatingUIModel("4.5", true), "Delta Lines", ""),
        aggregatorData = TravelAggregatorDataUIModel("Delta Travel"), amenities = emptyList(), fareClasses = null
    )
}

/** Travel search results start the checkout for the chosen trip. */
fun openCheckout(): TravelCheckoutActivity {
    // The extras use the keys the travel results pass on: the trip, a search session id, and the
    // rider's searched pickup and dropoff places.
    val intent = Intent(RuntimeEnvironment.getApplication(), TravelCheckoutActivity::class.java)
        .putExtra("TRIP", travelTrip()).putExtra("SEARCH_SESSION_ID", "search-1")
        // Where the rider searched from and to, as the travel results hand them on.
        .putExtra("PICK_UP_LOCATION", app.place.SelectedPlaceUiModel(null, "Tahrir", null, 30.04, 31.24,
            TravelMode.WALKING, app.place.SelectedPlaceUiModel.PlaceType.LOCATION))
        .putExtra("DROP_OFF_LOCATION", app.place.SelectedPlaceUiModel(null, "Stanley", null, 31.23, 29.95,
            TravelMode.WALKING, app.place.SelectedPlaceUiModel.PlaceType.LOCATION))
    val activity = Robolectric.buildActivity(TravelCheckoutActivity::class.java, intent).setup().get()
    // The screen counts as ready once the confirm price shows text, which only happens after its
    // data has arrived.
    idleUntil { activity.findViewById<TextView>(io.galvito.customer.R.id.confirmPrice).text.isNotEmpty() }
    return activity
}

/** The search, as the home search widget starts it, and the saved places its list's clear icon opens. */
fun openSavedPlaces(): SavedPlacesActivity {
    // A bare activity acts as the caller, so the search starts through the same start() call the
    // home widget uses, without building the home screen.
    val home = Robolectric.buildActivity(Activity::class.java).setup().get()
    AutoCompleteActivity.start(home, source = ScreenAutoCompleteEvent.AutoCompleteSource.HOME_LANDING,
        searchType = AutoCompleteActivity.Companion.SearchType.REGULAR, initiallyFocusedField = PickupDropoffType.DROPOFF)
    // The intent that start() queued on the caller becomes the search screen's intent.
    val search = Robolectric.buildActivity(AutoCompleteActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    var list: SavedPlaceBinding? = null
    // The list fragment and its click handlers appear on later turns, so binding is retried until
    // the close icon has a listener.
    idleUntil {
        list = search.supportFragmentManager.fragments.filterIsInstance<SearchListFragment>().firstOrNull()?.view
            ?.let { SavedPlaceBinding.bind(it) }
        list?.closeIcon?.hasOnClickListeners() == true
    }
    // Tapping the close icon is what starts the saved places screen, which the assertion below
    // checks.
    list!!.closeIcon.performClick()
    val next = shadowOf(search).nextStartedActivity
    assertEquals(SavedPlacesActivity::class.java.name, next?.component?.className)
    return Robolectric.buildActivity(SavedPlacesActivity::class.java, next).setup().get()
}

// ---- the booking confirmation, as search results open it ----

/** The next screen [from] started, built and shown. */
fun <T : Activity> next(from: Activity, type: Class<T>): Pair<T, Intent> {
    // Takes the first intent off [from]'s queue, so an earlier intent that was never taken would
    // be returned instead; callers drain the queue first.
    var intent: Intent? = null
    idleUntil { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
    // A different screen fails here with both class names; a null intent after a timeout fails at
    // !! instead.
    assertEquals(type.name, intent!!.component!!.className)
    // The intent is returned too, so returnResult can answer the request it carried.
    return Robolectric.buildActivity(type, intent).setup().get() to intent!!
}

/** Hands [child]'s result back to [parent], which started it with [request]. */
fun returnResult(child: Activity, parent: Activity, request: Intent) {
    // Waits for finish(), so the child's result code and data are final.
    idleUntil { child.isFinishing }
    // Delivers the child's result to [parent] through Robolectric, as the framework does when the
    // child closes.
    shadowOf(parent).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
}

/**
 * Only rows that have a view holder give a title, so rows that were not laid out are left out
 * rather than failing.
 */
private fun titles(list: RecyclerView): List<String> = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull {
    list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.title)?.text?.toString()
}

/** Types [text] in [field] of the place search and taps the suggestion named [name]. */
private fun pick(search: AutoCompleteActivity, field: AutoCompleteEditText, text: String, name: String) {
    // The suggestions list belongs to the search's list fragment; first throws if that fragment is
    // not attached yet.
    val list = search.supportFragmentManager.fragments.first { it is app.injection5.SearchListFragment }
        .requireView().let { SavedPlaceBinding.bind(it).recyclerView }
    field.requestFocus()
    field.setText(text)
    // Suggestions arrive asynchronously, so the tap waits until the named one is bound.
    idleUntil { name in titles(list) }
    // The position is looked up again from the current titles, because the list may have changed
    // since the wait.
    list.findViewHolderForAdapterPosition(titles(list).indexOf(name))!!.itemView.performClick()
}

/** From the launcher to the results for Raml to Smouha, and the trip tapped there; [config] adds remote config values. */
fun openConfirmation(vararg config: Pair<String, Any>): ConfirmBookingActivity {
    // In Map plus, later entries win, so [config] can override both the defaults and the new home
    // screen flag.
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(RemoteConfigDefaults.defaults + ("customer_app_new_home_screen_enabled" to true) + config)
    // The home screen gets the intent the launch screen chose; if launchApp timed out, that intent
    // is null.
    val home = Robolectric.buildActivity(HomeScreenActivity::class.java, launchApp()).setup().get()
    var widget: SearchWidgetFragment? = null
    // The widget's view and its click handler appear after setup, so both are polled.
    idleUntil {
        widget = home.supportFragmentManager.fragments.filterIsInstance<SearchWidgetFragment>().firstOrNull()
        widget?.view != null && widget!!.binding.contentLayout.hasOnClickListeners()
    }
    // Drains the queue so that next() below sees only the intent from the tap, not the ones
    // started during launch.
    while (shadowOf(home).nextStartedActivity != null) Unit
    widget!!.binding.contentLayout.performClick()
    val (search, _) = next(home, AutoCompleteActivity::class.java)
    // The pickup and dropoff inputs live in their own fragment inside the search screen.
    val form = SearchFormBinding.bind(search.supportFragmentManager.findFragmentById(R.id.pickup_dropoff_fragment)!!.requireView())
    // The dropoff is filled first, and the wait below makes sure the choice has landed before the
    // pickup field takes focus.
    pick(search, form.secondaryInput, "smo", "Smouha")
    idleUntil { form.secondaryInput.text.toString() == "Smouha" }
    pick(search, form.searchInput, "Ram", "Raml")
    // Choosing both places starts the results screen.
    val (results, _) = next(search, SearchResultsActivity::class.java)
    // The results layout is bound from the content view's first child; its footer holds the list.
    val list = FeedbackBinding.bind((results.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0))
        .footerBinding.list
    var row = -1
    idleUntil {
        // Rows that are not trips can come first, so the index of the first Trip is used; -1 means
        // the trips have not loaded yet.
        row = (list.adapter as? ListAdapter<*, *>)?.currentList?.indexOfFirst { it is Trip } ?: -1
        row >= 0
    }
    // Robolectric lays out no row of the results list: the trip's row is made and bound as the list makes it.
    @Suppress("UNCHECKED_CAST")
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    // getItemViewType picks the trip's row layout, so the holder built here is the one the list
    // would make for that position.
    val holder = adapter.createViewHolder(list, adapter.getItemViewType(row))
    adapter.bindViewHolder(holder, row)
    // Tapping the bound row runs its click handler, which starts the confirmation.
    holder.itemView.performClick()
    return next(results, ConfirmBookingActivity::class.java).first
}

/** From the launcher to the home screen, its side menu's bookings, and the bookings list; [config] adds remote config values. */
fun openBookings(config: Map<String, Any> = emptyMap()): ListBookingsActivity {
    // Merges in the same order as openConfirmation, so [config] can override the flag.
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(
        RemoteConfigDefaults.defaults + ("customer_app_new_home_screen_enabled" to true) + config)
    val home = Robolectric.buildActivity(HomeScreenActivity::class.java, launchApp()).setup().get()
    val menu = home.homeViewBinding.navigationView.menu
    // Waits until the bookings item is visible, which is set some time after setup.
    idleUntil { menu.findItem(R.id.navigation_item_bookings).isVisible }
    // Drains the intents started during launch, so the one read below comes from the menu.
    while (shadowOf(home).nextStartedActivity != null) Unit
    // Acts on the menu item directly, without opening the drawer.
    menu.performIdentifierAction(R.id.navigation_item_bookings, 0)
    return Robolectric.buildActivity(ListBookingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
}

/** Taps the list's first booking once it is shown, and gives the screen it starts. */
fun tapFirstBooking(list: ListBookingsActivity): Intent {
    val bookings = list.findViewById<RecyclerView>(R.id.empty_recycler)
    idleUntil { (bookings.adapter?.itemCount ?: 0) > 0 }
    // An exact 1000 by 2000 measure and layout give the list real bounds, so the first row gets a
    // view holder; without them findViewHolderForAdapterPosition returns null.
    bookings.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
    bookings.layout(0, 0, 1000, 2000)
    bookings.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    // The started intent, or null if the tap started nothing.
    return shadowOf(list).nextStartedActivity
}

/** Robolectric has no Maps SDK: a map that is ready at once and keeps the lines drawn on it. */
fun giveMap(details: BookingDetailsActivity): List<MapPolyline> {
    // Filled as the screen adds polylines, so the caller sees lines that are drawn after this
    // returns.
    val lines = mutableListOf<MapPolyline>()
    // A marker whose every method returns null.
    val marker = Proxy.newProxyInstance(MapMarker::class.java.classLoader, arrayOf(MapMarker::class.java)) { _, _, _ -> null } as MapMarker
    // The handler answers by method name, and any method it does not match falls through to null.
    val map = Proxy.newProxyInstance(MapController::class.java.classLoader, arrayOf(MapController::class.java)) { _, m, args ->
        when (m.name) {
            "whenMapReady" -> @Suppress("UNCHECKED_CAST") (args[0] as () -> Unit)()
            "createMapFragment" -> return@newProxyInstance Fragment()
            "addMarker" -> return@newProxyInstance marker
            "addPolyline" -> return@newProxyInstance object : MapPolyline {
                // The points are writable, so the screen's assignments are kept and can be read
                // from the returned list.
                override var points: List<LatLngPoint> = emptyList()
            }.also { lines += it }
        }
        null
    } as MapController
    // The details layout must hold a MapFragment in bookingDetailsMap, or the cast throws.
    val fragment = details.supportFragmentManager.findFragmentById(R.id.bookingDetailsMap) as MapFragment
    // Replaces the delegate behind the fragment's lazy map with one that is already filled, so
    // every later read gets the proxy instead of a real map.
    MapFragment::class.java.getDeclaredField("map\$delegate").apply { isAccessible = true }.set(fragment, lazyOf(map))
    return lines
}

/** The booking the list's first row opens, its details built from that intent and handed a map. */
fun openBookingDetails(list: ListBookingsActivity): BookingDetailsActivity {
    val open = tapFirstBooking(list)
    assertEquals(BookingDetailsActivity::class.java.name, open.component?.className)
    // The map is handed over after setup and the returned lines are dropped here; tests that need
    // the lines call giveMap themselves.
    return Robolectric.buildActivity(BookingDetailsActivity::class.java, open).setup().get().also { giveMap(it) }
}
