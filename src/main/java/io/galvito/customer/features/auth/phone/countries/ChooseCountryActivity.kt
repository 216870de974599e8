package io.galvito.customer.features.auth.phone.countries

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import auth.countries.CountriesViewState
import auth.countries.ListCountriesActor
import countryfilter.CountryFilterAdapter
import databinding.RecyclerListBinding
import e6.n_2
import i6.a_2
import io.galvito.presentation.features.auth.countries.ListAllCountriesIntent
import items.CountryItem
import mvi.MviViewState
import app.dispatch.EventDispatcher
import app.ui.model.Country

class ChooseCountryActivity : BaseChooseCountryActivity() {
    private var filterAdapter: CountryFilterAdapter? = null
    private val disposables by lazy { a_2() }

    lateinit var viewModel: ListCountriesActor

    override fun createViewModel(): ListCountriesActor = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventDispatcher.trackChooseCountryScreen()

        setupToolbar(
            shouldDrawTop = true,
            shouldDrawBottom = true,
            shouldAnimateBrand = true
        ) {
            // Search text is handled in the toolbar setup callback; the subscription is added to
            // disposables so onStop can release it.
            disposables.a(
                it.searchTextChanges().D { query ->
                    if (query.isBlank()) {
                        scrollToTop()
                    } else {
                        filterAdapter?.filter(query.toString())
                    }
                }
            )

            // Posted to the recycler so the search click listener is set after the toolbar has
            // been laid out.
            stepBinding.recycler.post {
                it.setOnSearchClickListener {
                    scrollToTop()
                }
            }
        }
    }

    override fun onStop() {
        // Subscriptions are released before super.onStop(), so search changes stop reaching a
        // stopped screen.
        disposables.b()
        super.onStop()
    }

    /* -------------------------- Event Listeners --------------------------- */
    /* - Resets the results list to its original value ("ALL" countries)  and - */
    /*  scrolls back to the top                                               */
    /* ---------------------------------------------------------------------- */
    private fun scrollToTop() {
        // Clearing the filter first means position 0 is the first of all countries, not of the
        // filtered results.
        filterAdapter?.clearFilter()
        stepBinding.recycler.smoothScrollToPosition(0)
    }

    /* -------------------------- Views Normalization ----------------------- */
    override fun createStepBinding(parent: ViewGroup): RecyclerListBinding {
        return RecyclerListBinding.inflate(layoutInflater, parent, true)
    }

    /* ------------------------------ The Intents --------------------------- */
    override fun intents(): n_2<ListAllCountriesIntent> {
        // The screen emits a single intent to load every country once.
        return n_2.t(ListAllCountriesIntent)
    }

    /* ---------------------------- View States ----------------------------- */
    fun render(viewState: CountriesViewState) {
        val (progress, displayList) = viewState
        if (progress) {
            showLoading()
        } else {
            hideLoading()
            // A new adapter is built on each non-loading state, which drops any active filter.
            bindCountries(displayList)
        }
    }

    override fun renderState(viewState: MviViewState) {
        render(viewState = viewState as CountriesViewState)
    }

    /* ---------------------------- Binding Data to Views ---------------------------- */
    private fun bindCountries(allCountries: List<Country>) {
        val countryItems = allCountries.map { country ->
            CountryItem(
                phoneCode = country.phoneCode,
                countryCode = country.countryCode,
                countryName = country.countryName
            )
        }
        filterAdapter = CountryFilterAdapter(list = countryItems, listener = object :
            CountryFilterAdapter.ItemListener {
            override fun onItemClick(item: CountryItem) {
                // The result carries only phone code, country code and name as separate extras;
                // the caller rebuilds its Country from these keys.
                val intent = Intent()
                intent.putExtra("PHONE_CODE", item.phoneCode)
                intent.putExtra("COUNTRY_CODE", item.countryCode)
                intent.putExtra("COUNTRY_NAME", item.countryName)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        stepBinding.recycler.setHasFixedSize(true)
        stepBinding.recycler.adapter = filterAdapter
    }

    companion object
}
