/*
 * Lets the user change travel search filters and sorting on a two-tab screen, then hands the
 * edited model back to the caller. The model arrives as the "filters_extra" extra and is split
 * into one field per filter. A pager holds a filters fragment at position 0 and a sorting fragment
 * at position 1, and a radio group switches between them. Submitting rebuilds a
 * TravelSearchResultFiltersUiModel from those fields and returns it with RESULT_OK under the same
 * key.
 */
package io.galvito.customer.features.booking.search.travel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.dispatch.EventDispatcher
import app.ext.readExtra
import app.injection3.FragmentListPagerAdapter
import app.injection3.SortingOptionsFragment
import app.injection3.TravelFiltersFragment
import app.resources.R
import app.seating.TravelFilterOptionsUIModel
import app.seating.TravelPriceRangeFilterUIModel
import app.seating.TravelSearchResultFiltersUiModel
import app.seating.TravelSortingUiModel
import app.ui.binding.TabSwitchBinding

class TravelSortAndFiltersActivity : TravelSortAndFiltersBaseActivity() {

    /**
     * Each of these is taken from the incoming model in initFilters and passed back, in
     * constructor order, when the submit button builds the result.
     */
    private lateinit var sorting: TravelSortingUiModel
    private lateinit var filters: TravelSearchResultFiltersUiModel
    private lateinit var binding: TabSwitchBinding
    /**
     * Pager positions match the fragment list order in setupPager: the filters fragment is at 0
     * and the sorting fragment at 1.
     */
    private var filtersPageIndex = 0
    private lateinit var pickupStations: TravelFilterOptionsUIModel
    private lateinit var dropOffStations: TravelFilterOptionsUIModel
    private lateinit var depTimeFilter : TravelFilterOptionsUIModel
    private lateinit var operatorFilter: TravelFilterOptionsUIModel
    private lateinit var priceRangeFilter: TravelPriceRangeFilterUIModel
    private val sortPageIndex = 1



    /**
     * Finishes without calling setResult, so the caller gets the Activity default RESULT_CANCELED
     * and no filters extra.
     */
    private fun close() {
        finish()
    }


    /**
     * Read from the intent on every access; launch (through createIntent) is what stores the model
     * under this key.
     */
    private val filtersExtra: TravelSearchResultFiltersUiModel
        get() = intent.readExtra("filters_extra")


    private fun setupPager() {
        val filtersFragment = TravelFiltersFragment.Factory.newInstance(filters)
        val sortingFragment = SortingOptionsFragment.newInstance(filters.sorting)
        val fragments = listOf(filtersFragment, sortingFragment)

        val pagerAdapter = FragmentListPagerAdapter(fragments, this)
        binding.viewPager.adapter = pagerAdapter
        // With swiping turned off, the page changes only through the radio group wired in
        // setupListeners.
        binding.viewPager.isUserInputEnabled = false
    }


    private fun setupListeners() {
        // Any checked id other than the two tab buttons throws IllegalStateException.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radioButton_filter -> {
                    binding.viewPager.currentItem = filtersPageIndex
                }
                R.id.radioButton_sort -> {
                    binding.viewPager.currentItem = sortPageIndex
                    EventDispatcher.onToggleSortingAction()
                }
                else -> throw IllegalStateException()
            }
        }
        binding.iconImage.setOnClickListener { close() }
        binding.submitButton.setOnClickListener {

            // Built from the fields set in initFilters, with sorting last, so the caller reads the
            // result under the same "filters_extra" key it launched with.
            val filters = TravelSearchResultFiltersUiModel(pickupStations,
                    dropOffStations, depTimeFilter, operatorFilter,priceRangeFilter, sorting)

            val intent = Intent();
            intent.putExtra("filters_extra", filters);
            setResult(Activity.RESULT_OK, intent);
            finish();

        }
    }

    private fun initFilters() {
        // The fields must be filled before setupPager and setupListeners run, because both read
        // them.
        filters = filtersExtra
        pickupStations = filters.pickupStations
        dropOffStations = filters.dropOffStation
        depTimeFilter = filters.departureTime
        operatorFilter = filters.operatorFilter
        priceRangeFilter = filters.priceRangeFilter
        sorting = filters.sorting
        setupPager()
        setupListeners()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabSwitchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Called after setContentView because the pager and listeners it sets up belong to
        // binding.
        initFilters()
    }

    companion object {
        private fun createIntent(context: Context, filters: TravelSearchResultFiltersUiModel): Intent {
            val intent = Intent(context, TravelSortAndFiltersActivity::class.java)
            intent.putExtra("filters_extra", filters)
            return intent
        }

        /**
         * The result is delivered to this fragment's onActivityResult, matched by requestCode.
         */
        fun launch(fragment: Fragment, filters: TravelSearchResultFiltersUiModel, requestCode: Int) {
            val context = fragment.requireContext()
            fragment.startActivityForResult(createIntent(context, filters), requestCode)
        }
    }
}
