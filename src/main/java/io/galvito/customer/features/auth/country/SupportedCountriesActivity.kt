package io.galvito.customer.features.auth.country

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.ListAdapter
import app.auth.ui.AuthBaseActivity
import app.city.list.CityListAdapter
import app.ui.binding.ListScreenBinding
import e6.n_2
import app.analytics.events.ActionSelectCountry
import app.analytics.events.CountryListScreen
import app.ext.readParcelableArrayListExtra as getArrayList
import app.ext.readExtra as getValue
import app.ext.gone
import app.ext.hideKeyboard
import io.galvito.customer.features.auth.city.CityStepActivity
import io.galvito.customer.features.auth.profile.login.LoginActivity
import app.model.SupportedCountryUiModel
import mvi.MviViewState
import resources.R
import app.intents.ViewState
import app.dispatch.EventDispatcher
import app.ui.model.Country
import app.ui.model.PhoneNumber

class SupportedCountriesActivity : BaseSupportedCountriesActivity() {
    /* ---------------------------- The Views' vals --------------------------- */
    private lateinit var countryAdapter: ListAdapter<SupportedCountryUiModel, *>

    /**
     * Read from the intent on every access; start() always puts this extra, so other launch paths
     * must do the same.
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

        // The intent extra is read once here so the list given to the adapter, the screen event
        // and each city step launch are the same instance.
        val countryList = this.countryList
        // On pick, the transition options are built before finish() and this screen is finished
        // before the city step starts, so it is not left on the back stack.
        countryAdapter =
            CityListAdapter(onItemClick = {
                val options: Bundle? =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, *getSharedElements()).toBundle()

                EventDispatcher.onActionSelectCountryEvent(ActionSelectCountry(it.countryName))

                finish()
                CityStepActivity.finishAndStartNewActivity(
                    fromActivity = this, bundle = options,
                    phoneNumberUiModel = phoneNumberUiModel,
                    supportedCountryUiModel = it,
                    supportedCountryUiModelList = countryList
                )
            })

        stepBinding.listView.adapter = countryAdapter
        countryAdapter.submitList(countryList)
        // The screen event reports the number of countries shown, so an empty extra is tracked as
        // zero.
        EventDispatcher.onCountryListScreen(CountryListScreen(status = countryList.size))
    }

    /* ------------------------------- Render -------------------------------- */
    fun renderCountries(viewState: ViewState) {}

    override fun renderState(viewState: MviViewState) {
        // The cast throws if a state of another type reaches this screen; renderCountries draws
        // nothing, since the list comes from the intent.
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
     * This screen sends no intents; the list is fixed by what the caller passed in.
     */
    override fun intents(): n_2<Any> = n_2.l()

    /* ---------------------------- State Configuration ---------------------- */
    private fun setupToolbar() {
        setupToolbar(
            shouldDrawTop = false,
            shouldDrawBottom = false,
            configureToolbar = {
                it.bringToFront()
                it.setToolbarBackground(android.R.color.transparent)
            }
        )

        stepBinding.topHeading.back.setOnClickListener {
            onBackPressed()
        }

        // The listener is wired though the button is hidden below, so it only runs if something
        // makes the button visible again.
        stepBinding.topHeading.txtButtonLeft.setOnClickListener {
            val newIntent = Intent(this, LoginActivity::class.java)
            newIntent.putExtra("DEFAULT_COUNTRY", Country.defaultCountry())
            startActivity(newIntent)
        }

        stepBinding.topHeading.headingText.text = getString(R.string.supported_countries_title)

        // Hidden after setup so the heading shows only a back action and no progress or next
        // button.
        stepBinding.topHeading.txtButtonLeft.gone()
        setToolbarProgress(shouldShow = false)
        setNextButtonVisible(visible = false)
    }

    /* ------------------------------- Companion ----------------------------- */
    companion object {
        fun start(
            context: AuthBaseActivity, bundle: Bundle?,
            countryList: ArrayList<SupportedCountryUiModel>,
            phoneNumberUiModel: PhoneNumber
        ) {
            val newIntent = Intent(context, SupportedCountriesActivity::class.java)
            // The keys used here must match the getters above, or the screen reads empty extras.
            newIntent.putParcelableArrayListExtra("country_list", countryList)
            newIntent.putExtra("PHONE_NUMBER_KEY", phoneNumberUiModel)
            context.startActivity(newIntent, bundle)
        }
    }
}
