/*
 * Lets the user pick a country and returns it to the caller as an activity result. The screen asks
 * for every country by emitting a single ListAllCountriesIntent. It shows loading while the view
 * state reports progress, then binds the list into a filterable adapter. Between onStart and
 * onStop, toolbar search text either filters that adapter or, when blank, clears the filter and
 * scrolls to the top. Tapping a row puts the phone code, country code and name into RESULT_OK
 * extras and finishes, and launch starts the screen with REQUEST_CODE so the caller can match the
 * result.
 */
package io.galvito.customer.features.auth.phone.countries

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import auth.countries.CountriesViewState
import auth.countries.ListCountriesActor
import countryfilter.CountryFilterAdapter
import app.state.ViewState2
import app.ui.binding.RecyclerListBinding
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.galvito.presentation.features.auth.countries.ListAllCountriesIntent
import items.CountryItem
import app.dispatch.EventDispatcher
import app.ui.model.Country

class ChooseCountryActivity : BaseChooseCountryActivity() {
    /**
     * This stays null until the first non-loading state binds countries; until then, the ?. calls
     * make search and reset do nothing.
     */
    private var filterAdapter: CountryFilterAdapter? = null
    /**
     * Because the disposable is cleared rather than disposed in onStop, the same
     * CompositeDisposable accepts new subscriptions on the next onStart.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * This must be assigned before the base class calls createViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ListCountriesActor

    private val binding get() = stepBinding as RecyclerListBinding

    override fun createViewModel(): ListCountriesActor = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventDispatcher.trackChooseCountryScreen()

        // The search field shows once the toolbar is set up, so its text is read after that.
        setupToolbar(isVisible = true, navBar = true, search = true)
        authBinding.toolbarView.let {
            // Search text is subscribed in onStart; the subscription is added to disposables so
            // onStop can release it.

            binding.recyclerView.post {
                it.setOnSearchClickListener {
                    scrollToTop()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A blank query such as "  " resets the list and scrolls up; any other text is passed to
        // the adapter's filter.
        disposables.add(
            authBinding.toolbarView.searchTextChanges().subscribe { query ->
                if (query.isBlank()) {
                    scrollToTop()
                } else {
                    filterAdapter?.filter(query.toString())
                }
            }
        )
    }

    override fun onStop() {
        // Clearing before super stops filter calls from arriving while stopped; onStart subscribes
        // afresh.
        disposables.clear()
        super.onStop()
    }

    /* -------------------------- Event Listeners --------------------------- */
    /* - Resets the results list to its original value ("ALL" countries)  and - */
    /*  scrolls back to the top                                               */
    /* ---------------------------------------------------------------------- */
    private fun scrollToTop() {
        filterAdapter?.clearFilter()
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /* -------------------------- Views Normalization ----------------------- */
    override fun createStepBinding(parent: ViewGroup): RecyclerListBinding {
        return RecyclerListBinding.inflate(layoutInflater, parent, true)
    }

    /* ------------------------------ The Intents --------------------------- */
    override fun intents(): Observable<ListAllCountriesIntent> {
        // This emits once, on subscription, to request the full country list.
        return Observable.just(ListAllCountriesIntent)
    }

    /* ---------------------------- View States ----------------------------- */
    fun render(viewState: CountriesViewState) {
        val (progress, displayList) = viewState
        // A state of (true, list) only shows loading and ignores the list; (false, list) hides
        // loading and binds it.
        if (progress) {
            showLoading()
        } else {
            hideLoading()
            bindCountries(displayList)
        }
    }

    override fun render(viewState: ViewState2) {
        render(viewState = viewState as CountriesViewState)
    }

    /* ---------------------------- Binding Data to Views ---------------------------- */
    private fun bindCountries(allCountries: List<Country>) {
        val countryItems = allCountries.map { country ->
            CountryItem(
                phoneCode = country.phoneCode,
                countryCode = country.countryCode,
                countryName = country.name
            )
        }
        // Each bind creates a new adapter, so any filter applied to the previous adapter is
        // dropped.
        filterAdapter = CountryFilterAdapter(list = countryItems, listener = object :
            CountryFilterAdapter.ItemListener {
            override fun onItemClick(item: CountryItem) {
                val intent = Intent()
                intent.putExtra("PHONE_CODE", item.phoneCode)
                intent.putExtra("COUNTRY_CODE", item.countryCode)
                intent.putExtra("COUNTRY_NAME", item.countryName)
                // The caller must read these three keys from the result intent.
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = filterAdapter
    }

    companion object {
        /** The request code the picker's result comes back with. */
        const val REQUEST_CODE = 1000

        fun launch(activity: android.app.Activity) {
            // The caller receives the choice in onActivityResult with request code 1000.
            activity.startActivityForResult(Intent(activity, ChooseCountryActivity::class.java), REQUEST_CODE)
        }
    }
}
