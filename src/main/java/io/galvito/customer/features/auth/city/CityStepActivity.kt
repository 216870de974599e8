/*
 * Runs the sign-up step where a rider picks a city in the country chosen earlier, creates the
 * account, then moves on to the home or business landing screen. The launching intent carries the
 * phone number, the selected country and the country list. User actions become CityIntent values
 * pushed through PublishSubjects, which intents() merges for the view model, and render() reacts
 * to the states the view model sends back. Typing in the search view is debounced into search
 * intents, and tapping a city or the fallback button emits a sign-up intent on either the plain or
 * the referral stream. A successful sign-up reports the new user to analytics and opens either a
 * cached deep link or the default destination.
 */
package io.galvito.customer.features.auth.city

import io.reactivex.subjects.PublishSubject
import app.dispatch.EventDispatcher
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.ListAdapter
import app.auth.ui.AuthBaseActivity
import cities.CityAdapter
import app.ixmera.IxmeRaViewModel
import app.ixmera.CityViewState
import app.ixmera.GetSocialProviderStatusViewState
import app.ui.binding.SearchListBinding
import io.reactivex.Observable
import app.state.Named
import app.state.ViewState2
import app.analytics.events.ActionAddCity
import app.analytics.events.ActionSelectCity
import app.analytics.events.AuthMethod
import app.analytics.events.ScreenAddCityEvent
import app.analytics.events.ScreenHomeLandingEvent
import app.analytics.events.ScreenSelectCity
import app.analytics.events.StatusSignUpCompleted
import app.ext.getScreenHeight
import app.ext.getScreenWidth
import app.ext.gone
import app.ext.postDelayed
import app.ext.readParcelableArrayListExtra
import app.ext.readExtra as readParcelableExtra
import app.ext.showToast
import app.ext.visible
import io.galvito.customer.common.deeplink.DeepLinkRuleEngine
import io.galvito.customer.common.externalUrls.ExternalUrlHandler
import io.galvito.customer.features.auth.country.SupportedCountriesActivity
import io.galvito.customer.features.auth.profile.login.LoginActivity
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import io.galvito.presentation.features.auth.signup.CityIntent
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import biometric.LinkifyHelper
import app.web.links.PrivacyPolicyLink
import app.web.links.TermsLink
import app.web.links.UrlLink
import app.analytics2.UserMetaDataImpl
import app.model.SupportedCityUiModel
import app.model.SupportedCountryUiModel
import app.home.navigation.RootLaunchBuilder
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import resources.R
import app.session.UserSessionReporter
import app.ui.model.Country
import app.ui.model.DateTimeUiModel
import app.ui.model.PhoneNumber

/**
 * Acts as its own query listener, so text changes in the search view flow straight into the
 * debounced city search.
 */
class CityStepActivity : BaseCityStepActivity(), SearchView.OnQueryTextListener {

    @Inject
    lateinit var viewModel: IxmeRaViewModel

    @Inject
    lateinit var homeScreenBuilder: RootLaunchBuilder

    /**
     * Assigned in onCreate before initialize() requests any list, because render submits into it
     * and reportCitiesLoaded reads its item count.
     */
    private lateinit var citiesAdapter: ListAdapter<SupportedCityUiModel, *>
    /**
     * Cast on each access; the cast holds because createStepBinding always inflates a
     * SearchListBinding.
     */
    private val binding get() = stepBinding as SearchListBinding
    /**
     * The pending debounced search, kept so that a newer keystroke can cancel it.
     */
    private var searchJob: Job? = null
    /**
     * Not saved in the bundle, so the search-start event fires once per activity instance and
     * again after recreation.
     */
    private var screenTracked = false
    /**
     * Read from the intent by initialize(); the header, the filter button and the cities analytics
     * all read it, so they rely on onCreate having reached initialize().
     */
    private lateinit var selectedCountry: SupportedCountryUiModel

    /**
     * Each subject forwards one kind of user action to the view model; a PublishSubject replays
     * nothing, so a value pushed before intents() is subscribed is lost.
     */
    private val signUpSubject = PublishSubject.create<CityIntent.BaseSignupIntent.SignUpIntent>()
    private val signUpWithReferralSubject = PublishSubject.create<CityIntent.BaseSignupIntent.SignUpWithReferralIntent>()
    private val getSupportedCitiesSubject = PublishSubject.create<CityIntent.GetSupportedCities>()
    private val searchCitiesSubject = PublishSubject.create<CityIntent.SearchIntent.SearchCitiesIntent>()
    private val resetSearchSubject = PublishSubject.create<CityIntent.SearchIntent.ResetSearchList>()

    /**
     * Computed once on first use; a later onNewIntent does not refresh it, unlike the selected
     * country.
     */
    private val phoneNumberLazy by lazy { readPhoneNumberFromIntent() }
    /**
     * Also read only once, so intents() and both click handlers always agree on which sign-up
     * stream is in use.
     */
    private val referralCodeLazy by lazy { DeepLinkRuleEngine.referralCode }

    /**
     * Only one of the two sign-up subjects is merged, picked by the referral code; the click
     * handlers make the same choice, so every sign-up push reaches a subscriber. The provider
     * status request is emitted once at subscription, and its result later lets render name the
     * auth method.
     */
    override fun intents(): Observable<out Named> {
        val args = Observable.just(CityIntent.GetSocialProviderStatus)
        return if (referralCodeLazy.isNullOrEmpty()) {
            Observable.merge(listOf(args, getSupportedCitiesSubject, signUpSubject, searchCitiesSubject, resetSearchSubject))
        } else {
            Observable.merge(listOf(args, getSupportedCitiesSubject, signUpWithReferralSubject, searchCitiesSubject, resetSearchSubject))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews()

        // Each city click logs the add and select events, then pushes a sign-up with that city's
        // id and name, adding the referral code when one exists.
        citiesAdapter = CityAdapter(
            clickListener = { city ->
                EventDispatcher.onAddCity(ActionAddCity(city.id))
                EventDispatcher.dispatch(ActionSelectCity(city.name))
                if (referralCodeLazy.isNullOrEmpty()) {
                    signUpSubject.onNext(CityIntent.BaseSignupIntent.SignUpIntent(city.id, city.name))
                } else {
                    signUpWithReferralSubject.onNext(CityIntent.BaseSignupIntent.SignUpWithReferralIntent(city.id, city.name, referralCodeLazy))
                }
            }
        )

        binding.listView.adapter = citiesAdapter

        // Runs after the adapter is set, because the cities it requests are submitted to that
        // adapter.
        initialize()
        setupSearchView()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent first, so initialize() reads the new country and requests its
        // cities; the phone number stays the cached one.
        setIntent(intent)
        initialize()
    }

    /**
     * Returns true to mark the submit as handled; results already follow the typed text.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = true

    /**
     * The first change logs the search start; returning false leaves default handling to the
     * SearchView.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        trackScreenOpened()
        searchCities(newText)
        return false
    }

    override fun createViewModel(): IxmeRaViewModel = viewModel

    override fun createStepBinding(parent: ViewGroup) =
        SearchListBinding.inflate(layoutInflater, parent, true)

    override fun render(viewState: ViewState2) {
        (viewState as CityViewState).run {
            authInfo.consume {
                onSuccess {
                    val source = getAuthMethod(it)
                    // The provider status result is turned into an auth method for the add-city
                    // screen event.
                    EventDispatcher.screenAddCity(ScreenAddCityEvent(source))
                }
            }
            cities.consume {
                // While loading, the list group is hidden; once loading ends, the empty-state view
                // is hidden.
                onLoading { loading ->
                    if (loading) {
                        binding.groupView.gone()
                    } else {
                        binding.emptyStateBinding.root.gone()
                    }
                }
                // The country header is bound here rather than in onCreate, so it appears only
                // once cities arrive for the current country.
                onSuccess {
                    binding.groupView.visible()
                    bindSelectedCountry()
                    citiesAdapter.submitList(it)
                    reportCitiesLoaded()
                }
                onError {
                    // A null message falls back to the generic retry text.
                    showToast(it ?: getString(R.string.global_genericErrorWithRetry))
                }
            }

            signUp.consume {
                // The toolbar binding's root is shown for the whole sign-up request and hidden
                // when it ends.
                onLoading { loading ->
                    if (loading) {
                        binding.toolbarBinding.root.visible()
                    } else {
                        binding.toolbarBinding.root.gone()
                    }
                }
                onSuccess {
                        // The non-null assertion needs the provider status to have succeeded
                        // before sign-up completes; that status is requested first, at
                        // subscription.
                        val source = getAuthMethod(authInfo.payload!!)
                        val user = it.user
                        val deviceInfo = UserMetaDataImpl(
                            id = user.id,
                            androidServices = getServicesProvider(),
                            appLanguage = getLanguageCode(),
                            screenHeight = getScreenHeight(),
                            screenWidth = getScreenWidth(),
                            name = user.name,
                            phone = user.phone.toString(),
                            email = user.email,
                            cityId = it.cityId,
                            cityName = it.cityName,
                            lastBookingDate = DateTimeUiModel(DateTime.now(), DateTime.now(DateTimeZone.UTC), "yyyy-MM-dd'T'HH:mm:ss'Z").formatted,
                            // The account was created just now: it joins today, with no bookings,
                            // balance or card yet; the package flag comes with the sign-up result.
                            joinDate = DateTimeUiModel(DateTime.now(), DateTime.now(DateTimeZone.UTC), "yyyy-MM-dd'T'HH:mm:ss'Z").formatted,
                            firstBookingDate = null,
                            totalBookingsCount = 0,
                            wallet = 0,
                            hasCreditCard = false,
                            hasPackage = it.isPackagesFeatureFlagEnabled,
                            isBusinessWhitelisted = false,
                            )
                        // The new user's profile is registered before any sign-up event is
                        // dispatched.
                        UserSessionReporter.setUser(deviceInfo)
                        // A referral sign-up logs only the valid-referral event; a plain sign-up
                        // logs completion with the user id and auth method.
                        if (it.isWithReferral) {
                            EventDispatcher.onReferralCodeValidStatus()
                        } else{
                            EventDispatcher.onSignUpCompleted(StatusSignUpCompleted(user.id, source))
                        }
                        val navigateNext = { navigateToSignUp(it.isBusinessOnlyFlow) }
                        // A deep link cached before sign-up is opened instead of the default destination
                        val cachedIntent = DeepLinkRuleEngine.getCachedIntent()
                        if (cachedIntent != null) {
                            // The default navigation is passed along as the fallback, and this
                            // screen is finished after the deep link is started.
                            startIntentOrDefault(cachedIntent, it.isPackagesFeatureFlagEnabled, navigateNext)
                            finish()
                        } else {
                            navigateNext()
                        }
                }
                onError {
                    showToast(it ?: getString(R.string.global_genericErrorWithRetry))
                }
            }

            searchCities.consume {
                onSuccess {
                    // Search results replace the adapter list; clearing the query sends a reset
                    // intent instead of touching the list here.
                    citiesAdapter.submitList(it)
                }
            }

            invalidAuthState.consume {
                onSuccess {
                    navigateToWelcome()
                }
            }
        }

    }

    /**
     * Business-only accounts go to the business landing screen; all others start a fresh home root
     * tagged with the sign-up source.
     */
    private fun navigateToSignUp(isBusinessOnlyFlow: Boolean) {
        if (isBusinessOnlyFlow) {
            BusinessLandingActivity.start(this@CityStepActivity)
        } else {
            homeScreenBuilder.setSource(ScreenHomeLandingEvent.LandingSource.SIGN_UP)
                .withContext(this@CityStepActivity)
                .startNewRoot()
        }
    }

    private fun resetSearch() {
        resetSearchSubject.onNext(CityIntent.SearchIntent.ResetSearchList)
    }

    private fun loadCountryFlag(countryCode: String) {
        // Builds the asset path from the lowercased code, so "EG" loads icons/eg.png;
        // Locale.ENGLISH keeps the lowercasing the same whatever the device language, and the
        // asset must exist for open to succeed.
        val drawable: Drawable? = Drawable.createFromStream(
            assets.open("icons/" + countryCode.lowercase(Locale.ENGLISH) + ".png"), null
        )
        binding.listHeaderBinding.iconView.setImageDrawable(drawable)
    }

    private fun setupSearchView() {
        // Expanding the view and then clearing focus leaves the field open without raising the
        // keyboard; the listener is attached only after that setup.
        binding.searchView.setIconified(false)
        binding.searchView.clearFocus()
        binding.searchView.setOnQueryTextListener(this)
    }

    private fun setupTermsText() {
        val links = listOf<UrlLink>(TermsLink(), PrivacyPolicyLink())
        ExternalUrlHandler(WeakReference(this), links)
            .withToolbarColor(R.color.toolbarColor)

        // The message is formatted with both link labels, and makeLinks then finds those same
        // label strings in the shown text to attach their pages.
        val termsString = getString(R.string.auth_termsAndPolicyMessage,
            getString(R.string.auth_termsOfUse),
            getString(R.string.auth_privacyPolicy))

        binding.statusView.text = termsString

        LinkifyHelper.makeLinks(binding.statusView,
            this,
            this,
            Pair(getString(R.string.auth_termsOfUse), "https://transit.example/terms/"),
            Pair(getString(R.string.auth_privacyPolicy), "https://transit.example/privacy-policy/"))
    }

    private fun setupViews(){
        setupToolbar(false, false) {
            it.bringToFront()
            it.setToolbarBackground(android.R.color.transparent)
        }
        // The footer image acts as back, and the second text opens login with the default country,
        // though that text is hidden a few lines below.
        binding.listFooterBinding.firstImage.setOnClickListener { onBackPressed() }
        binding.listFooterBinding.secondText.setOnClickListener {
                val intent = Intent(this@CityStepActivity,
                    LoginActivity::class.java)
                val defaultCountry = Country.defaultCountry()
                intent.putExtra("DEFAULT_COUNTRY", defaultCountry)
                startActivity(intent)
        }
        binding.listFooterBinding.firstText.text = getString(R.string.auth_selectCityTitle)
        binding.listFooterBinding.secondText.gone()
        setToolbarProgress(false)
        setNextButtonVisible(false)
        // The terms text appears 300 ms after the views are set up.
        binding.statusView.postDelayed(300) {
            binding.statusView.visible()
        }
        animateNextButton(true)
        setupTermsText()
        // This button signs up with the country's id and name passed as a city, for a rider whose
        // city is not listed; like a city click, it uses the referral stream when a code exists.
        binding.filterButton.setOnClickListener {
            if (referralCodeLazy.isNullOrEmpty()) {
                signUpSubject.onNext(
                    CityIntent.BaseSignupIntent.SignUpIntent(selectedCountry.id, selectedCountry.name)
                )
            } else {
                signUpWithReferralSubject.onNext(
                    CityIntent.BaseSignupIntent.SignUpWithReferralIntent(selectedCountry.id, selectedCountry.name, referralCodeLazy)
                )
            }
        }
    }


    private fun initialize() {
        // The country is read before cities are requested, since the request carries its id.
        selectedCountry = readSelectedCountry()
        requestSupportedCities()
    }

    private fun reportCitiesLoaded() {
        // Counts whatever the adapter holds at this point and marks whether the country was
        // preselected or chosen by the rider.
        EventDispatcher.onScreenSelectCity(ScreenSelectCity(countryName = selectedCountry.name,
            citiesCount = citiesAdapter.itemCount,
            selectionType = ScreenSelectCity.CitySelectionType.fromIsDefault(selectedCountry.isPreSelected)))
    }

    private fun trackScreenOpened() {
        if (!screenTracked) {
            EventDispatcher.onCitySearchStart()
            screenTracked = true
        }
    }

    private fun bindSelectedCountry() {
        binding.listHeaderBinding.root.visible()
        binding.listHeaderBinding.titleView.text = selectedCountry.name
        binding.listHeaderBinding.subtitleView.setOnClickListener {
            // Tapping the subtitle opens the country list with a shared-element transition,
            // passing the full list and the cached phone number.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *getSharedElements()).toBundle()
            SupportedCountriesActivity.start(
                this, options, readCountriesList(), phoneNumberLazy
            )
        }
        loadCountryFlag(selectedCountry.code)
    }

    private fun searchCities(searchTerm: String?) {
        // Each call cancels the pending search, so only text left unchanged for 200 ms is sent:
        // typing "Ca" then "Cai" within that time sends only "Cai". Null or empty text resets the
        // list at once.
        searchJob?.cancel()
        if (searchTerm != null && searchTerm.isNotEmpty()) {
            // Debounce typing before querying the cities
            searchJob = launch(Dispatchers.Main) {
                delay(200)
                searchCitiesSubject.onNext(CityIntent.SearchIntent.SearchCitiesIntent(searchTerm))
            }
        } else {
            resetSearch()
        }
    }

    /**
     * Reads the same key that start() writes.
     */
    private fun readPhoneNumberFromIntent() = intent.readParcelableExtra<PhoneNumber>("PHONE_NUMBER_KEY")

    private fun requestSupportedCities() {
        // Sends the phone number as text together with the selected country's id.
        getSupportedCitiesSubject.onNext(
            CityIntent.GetSupportedCities(phoneNumberLazy.toString(), selectedCountry.id)
        )
    }

    private fun getLanguageCode(): String {
        val defaultLanguage = Locale.getDefault().language
        val defaultCountry = Locale.getDefault().country
        // English maps to "en" whatever the region; any other locale becomes language_country in
        // lowercase, so French in Canada gives "fr_ca".
        return if(defaultLanguage == "en"){
            "en"
        } else {
            var defaultTag = defaultLanguage
            defaultTag += "_"
            defaultTag += defaultCountry
            defaultTag.lowercase(Locale.ENGLISH)
        }
    }

    private fun getAuthMethod(payload: GetSocialProviderStatusViewState.ProviderPayload): AuthMethod =
        when (payload) {
            GetSocialProviderStatusViewState.ProviderPayload.Empty -> AuthMethod.PHONE
            is GetSocialProviderStatusViewState.ProviderPayload.UsingProvider -> payload.provider.mapToAuthProvider()
        }

    private fun readCountriesList() =
        intent.readParcelableArrayListExtra<SupportedCountryUiModel>("COUNTRIES_LIST")

    private fun readSelectedCountry() =
        intent.readParcelableExtra<SupportedCountryUiModel>("COUNTRY_ID")

    companion object {
        // Writes the three extras under the keys the reader methods use, and starts the screen
        // with the caller's options bundle for any transition.
        fun start(
            context: AuthBaseActivity,
            options: Bundle?,
            phoneNumberUiModel: PhoneNumber,
            selectedCountry: SupportedCountryUiModel,
            countriesList: ArrayList<SupportedCountryUiModel>
        ) {
            val intent = Intent(context, CityStepActivity::class.java)
            intent.run {
                putExtra("PHONE_NUMBER_KEY", phoneNumberUiModel)
                putExtra("COUNTRY_ID", selectedCountry)
                putParcelableArrayListExtra("COUNTRIES_LIST", countriesList)
            }.also { startIntent ->
                context.startActivity(startIntent, options)
            }
        }
    }
}
