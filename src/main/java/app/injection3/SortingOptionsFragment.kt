/*
 * Shows the sort options passed in its arguments and applies a single-choice selection when one is
 * tapped. newInstance stores the options model in the argument bundle, and onActivityCreated reads
 * it back, builds the adapter and attaches it to the list. No intents are emitted and render
 * ignores state, so the adapter callback handles selection and then dispatches an action with the
 * chosen code.
 */
package app.injection3

import android.os.Bundle
import app.analytics.events.ActionSelectSort
import app.dispatch.EventDispatcher
import app.intents.IntentHandler
import app.intents.ViewState
import app.seating.TravelFilterOptionsUIModel
import app.state.BaseViewModel2
import app.ui.binding.RecyclerContainerBinding
import fragment.BaseViewBindingFragment
import io.galvito.customer.common.nomvi.NoIntent
import io.reactivex.Observable

class SortingOptionsFragment :
    BaseViewBindingFragment<RecyclerContainerBinding, NoIntent, ViewState>() {

    private lateinit var sortingAdapter: SortingAdapter

    override fun createViewModel(): BaseViewModel2 {
        return IntentHandler
    }

    override fun intents() = Observable.empty<NoIntent>()

    /**
     * Throws IllegalStateException if the fragment was created without the options argument, for
     * example not through newInstance.
     */
    private fun requireSortingOptions(): TravelFilterOptionsUIModel {
        return checkNotNull(arguments?.getParcelable<TravelFilterOptionsUIModel>(SORTING_EXTRA)) {
            "TravelSearchResultFiltersUIModel is required."
        }
    }

    override fun render(state: ViewState) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sortingAdapter =
            SortingAdapter { sortingOption ->
                if (!sortingOption.isSelected) {
                    // Selects only the option whose code equals the tapped one: with codes A, B
                    // and C and A selected, tapping B leaves B true and A and C false.
                    requireSortingOptions().filterOptions.map {
                        it.isSelected = sortingOption.code == it.code
                    }
                    sortingAdapter.submitList(requireSortingOptions().filterOptions)
                    // The items were changed in place, so diffing may find no difference; this
                    // call makes every row rebind with the new icon state.
                    sortingAdapter.notifyDataSetChanged()
                    EventDispatcher.dispatch(ActionSelectSort(sortingOption.code))
                }
            }
        sortingAdapter.submitList(requireSortingOptions().filterOptions)
        binding.listView.adapter = sortingAdapter
        EventDispatcher.onSortingScreen()
    }

    override fun createBinding() = RecyclerContainerBinding.inflate(layoutInflater)

    companion object {
        private const val SORTING_EXTRA = "sorting_extra"

        fun newInstance(sortingOptions: TravelFilterOptionsUIModel): SortingOptionsFragment {
            val fragment = SortingOptionsFragment()
            val args = Bundle()
            args.putParcelable(SORTING_EXTRA, sortingOptions)
            fragment.arguments = args
            return fragment
        }
    }
}
