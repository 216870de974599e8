/*
 * Shows the supported countries on a settings screen and hands a chosen country on by broadcast.
 * Once the view exists it emits an OnInitialize intent carrying the given country, and render
 * routes each resulting state to loading, error or list drawing. Picking a row records an
 * analytics event when a screen source was given, then broadcasts the country's id, name and code.
 * Views reached through activity are looked up on every use, so those helpers do nothing once the
 * fragment is detached.
 */
package settings.changecountry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ActionSelectCountry
import app.analytics.events.ScreenCountryList
import app.analytics.events.ScreenSource
import app.dialog.multiaction.AlertBottomSheet
import app.dialog.multiaction.bindItems
import app.dispatch.EventDispatcher
import app.ext.gone
import app.ext.visible
import app.model.SupportedCountryUiModel
import app.resources.R
import app.ui.model.PhoneNumber
import app.ui.model.SelectedCountryInfoUiModel
import changecountry.ChangeCountryPayload
import changecountry.ChangeCountryViewModel
import changecountry.ChangeCountryViewState
import dagger.hilt.android.internal.managers.FragmentComponentManager
import fragment.BaseFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.galvito.presentation.features.settings.city.ChangeCountryIntent

class ChangeCountryFragment : BaseFragment<ChangeCountryIntent, ChangeCountryViewState>() {

    /**
     * Set by injection in onAttach. createViewModel returns it as it is, so it must not be read
     * before onAttach has run.
     */
    lateinit var viewModel: ChangeCountryViewModel
    private val intentSubject = PublishSubject.create<ChangeCountryIntent>()
    /**
     * Both are set only by create. Country may stay null, and screenSource gates every analytics
     * event.
     */
    private var country: PhoneNumber? = null
    private var screenSource: ScreenSource? = null

    /**
     * Resolved through the activity on each access, so it is null whenever the fragment has no
     * activity.
     */
    private val errorView: TextView?
        get() = activity?.findViewById<TextView>(R.id.tv_change_country_error)

    private val itemsRecyclerView: RecyclerView?
        get() = activity?.findViewById<RecyclerView>(R.id.rv_change_country_list)

    companion object {

        fun create(
            country: PhoneNumber?,
            screenSource: ScreenSource
        ) = ChangeCountryFragment().apply {
            this.country = country
            this.screenSource = screenSource
        }
    }

    override fun intents(): Observable<ChangeCountryIntent> = intentSubject

    override fun onAttach(context: Context) {
        (FragmentComponentManager(this).generatedComponent() as ChangeCountryInjector).injectChangeCountryFragment(this)
        super.onAttach(context)
    }

    override fun createViewModel(): ChangeCountryViewModel {
        return viewModel
    }

    override fun render(viewState: ChangeCountryViewState) {
        viewState.consume {
            onSuccess { renderCountries(viewState) }
            onError { showError(it) }
            onLoading { setLoading(it) }
        }
    }

    override val layoutId: Int = R.layout.fragment_change_country

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // PublishSubject does not replay, so this reaches only observers already subscribed to
        // intents().
        intentSubject.onNext(createInitialIntent())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showError(errorMessage: String?) {
        // Hides the inline error text and the content group, leaving the bottom sheet as the only
        // error display.
        errorView?.gone()
        requireView().findViewById<Group>(R.id.content_group).gone()

        AlertBottomSheet.Builder(requireContext())
            .setMessage(errorMessage)
            .setPositiveButton(R.string.error_positive_button)
            .build()
            .showIn(childFragmentManager)
    }

    private fun setLoading(loading: Boolean) {
        if (loading)
            requireView().findViewById<View>(R.id.loading_layout).visible()
        else
            requireView().findViewById<View>(R.id.loading_layout).gone()
    }

    private fun renderCountries(viewState: ChangeCountryViewState) {
        // Without a payload, nothing is drawn or tracked.
        val data = viewState.payload ?: return

        requireView().findViewById<Group>(R.id.content_group).visible()
        trackCountriesShown(data)
        bindCountries(data)
    }

    private fun createOpenCitiesIntent(item: SupportedCountryUiModel) =
        Intent("io.galvito.customer.features.settings.city.ACTION_OPEN_CITIES")
            .putExtra(
                "EXTRA_COUNTRY",
                SelectedCountryInfoUiModel(item.id, item.name, item.code)
            )

    private fun trackCountrySelection(selectedCountryName: String) {
        val source = screenSource ?: return
        EventDispatcher.onActionSelectCountryEvent2(ActionSelectCountry(selectedCountryName, source))
    }

    private fun trackCountriesShown(data: ChangeCountryPayload) {
        val source = screenSource ?: return
        EventDispatcher.onCountryList(ScreenCountryList(data.displayedCountries.size, source))
    }

    /**
     * Calling toString on a null country yields the text "null", so the intent is still emitted.
     */
    private fun createInitialIntent() = ChangeCountryIntent.OnInitialize(country.toString())

    private fun bindCountries(data: ChangeCountryPayload) =
        itemsRecyclerView?.bindItems(
            R.layout.item_settings_country,
            data.displayedCountries
        ) {
            itemView.findViewById<TextView>(R.id.tv_settings_country_name).text = item.name
            // Each tap records the selection first and then broadcasts. With no activity, the
            // broadcast is skipped.
            itemView.setOnClickListener {
                trackCountrySelection(item.name)
                activity?.sendBroadcast(createOpenCitiesIntent(item))
            }
        }
}
