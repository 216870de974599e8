/*
 * Shows a list of supported countries handed over in the launching intent and, when one is tapped,
 * moves on to the city step with that country. The start function packs the country list and the
 * phone number into the intent, and onCreate reads them back through getters that read the intent
 * again on each access. The adapter's click handler finishes this screen before starting the city
 * step, passing along the same phone number and the full list. The view state rendering does
 * nothing and intents() emits nothing, so the screen is driven only by the intent extras.
 */
package io.galvito.customer.features.auth.country

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.ListAdapter
import app.auth.ui.AuthBaseActivity
import app.city.list.CityListAdapter
import app.ui.binding.ListScreenBinding
import io.reactivex.Observable
import app.analytics.events.ActionSelectCountry
import app.analytics.events.CountryListScreen
import app.ext.readParcelableArrayListExtra as getArrayList
import app.ext.readExtra as getValue
import app.ext.gone
import app.ext.hideKeyboard
import io.galvito.customer.features.auth.city.CityStepActivity
import io.galvito.customer.features.auth.profile.login.LoginActivity
import app.model.SupportedCountryUiModel
import app.state.Named
import app.state.ViewState2
import resources.R
import app.intents.ViewState
import app.dispatch.EventDispatcher
import app.ui.model.Country
import app.ui.model.PhoneNumber

class SupportedCountriesActivity : BaseSupportedCountriesActivity() {
    /* ---------------------------- The Views' vals --------------------------- */
    private lateinit var countryAdapter: ListAdapter<SupportedCountryUiModel, *>

    /**
     * The cast holds because createStepBinding below inflates a ListScreenBinding.
     */
    private val binding get() = stepBinding as ListScreenBinding

    /**
     * This getter reads the extra again on every access, so the click handler gets whatever start
     * stored under "PHONE_NUMBER_KEY".
     */
    private val phoneNumberUiModel
        get() = intent.getValue<PhoneNumber>("PHONE_NUMBER_KEY")

    private val countryList: ArrayList<SupportedCountryUiModel>
        get() = intent.getArrayList("country_list")

    /* ------------------------------ Lifecycle ----------------------------- */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        hideKeyboard()

        // Reading the list into a local once gives the adapter, the analytics event and the city
        // step the same instance.
        val countryList = this.countryList
        // On a tap, the handler builds scene transition options from getSharedElements and logs
        // the country name. It calls finish before starting the city step, so going back from the
        // city step skips this screen.
        countryAdapter =
            CityListAdapter(clickListener = {
                val options: Bundle? =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, *getSharedElements()).toBundle()

                EventDispatcher.onActionSelectCountryEvent(ActionSelectCountry(it.name))

                finish()
                CityStepActivity.start(
                    context = this, options = options,
                    phoneNumberUiModel = phoneNumberUiModel,
                    selectedCountry = it,
                    countriesList = countryList
                )
            })

        binding.listView.adapter = countryAdapter
        countryAdapter.submitList(countryList)
        // The event carries the list size; a list of 12 countries sends CountryListScreen(12).
        EventDispatcher.onCountryListScreen(CountryListScreen(countryList.size))
    }

    /* ------------------------------- Render -------------------------------- */
    fun renderCountries(viewState: ViewState) {}

    override fun render(viewState: ViewState2) {
        // Any state that is not a ViewState throws ClassCastException here.
        renderCountries(viewState as ViewState)
    }

    /* ---------------------------- Inflating Views -------------------------- */
    override fun createStepBinding(parent: ViewGroup): ListScreenBinding =
        ListScreenBinding.inflate(
            layoutInflater,
            parent,
            true
        )

    /**
     * No intents are emitted; the data comes from the launching intent, not from a presenter.
     */
    override fun intents(): Observable<out Named> = Observable.empty()

    /* ---------------------------- State Configuration ---------------------- */
    private fun setupToolbar() {
        // The toolbar stays hidden, but it is brought to the front with a transparent background
        // so it can overlay the list.
        setupToolbar(
            isVisible = false,
            navBar = false,
            onBindToolbar = {
                it.bringToFront()
                it.setToolbarBackground(android.R.color.transparent)
            }
        )

        binding.footerBinding.firstImage.setOnClickListener {
            onBackPressed()
        }

        // This opens login with Country.defaultCountry() under "DEFAULT_COUNTRY".
        binding.footerBinding.secondText.setOnClickListener {
            val newIntent = Intent(this, LoginActivity::class.java)
            newIntent.putExtra("DEFAULT_COUNTRY", Country.defaultCountry())
            startActivity(newIntent)
        }

        binding.footerBinding.firstText.text = getString(R.string.supported_countries_title)

        // This hides the view whose login listener was set above. The listener stays attached if
        // the view is shown again.
        binding.footerBinding.secondText.gone()
        // Progress and the next button are turned off because a choice is made by tapping a row.
        setToolbarProgress(isLoaded = false)
        setNextButtonVisible(isVisible = false)
    }

    /* ------------------------------- Companion ----------------------------- */
    companion object {
        fun start(
            context: AuthBaseActivity, bundle: Bundle?,
            countryList: ArrayList<SupportedCountryUiModel>,
            phoneNumberUiModel: PhoneNumber
        ) {
            val newIntent = Intent(context, SupportedCountriesActivity::class.java)
            // These keys must match the ones read by the countryList and phoneNumberUiModel
            // getters.
            newIntent.putParcelableArrayListExtra("country_list", countryList)
            newIntent.putExtra("PHONE_NUMBER_KEY", phoneNumberUiModel)
            context.startActivity(newIntent, bundle)
        }
    }
}
