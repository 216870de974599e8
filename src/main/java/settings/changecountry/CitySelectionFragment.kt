/*
 * Shows the cities of one country, lets the user pick a city or go to country selection, and
 * reacts to view states from an injected view model. Intents reach the view model through a
 * PublishSubject: an initialize intent when the view is created, and a select intent when an
 * unselected city row is tapped. Each successful state rebinds the header, the list and the
 * progress view, and a payload carrying a new city selection sends a broadcast for the business or
 * non-business flow. Analytics go through three nullable function fields that advance one way:
 * initialize once, log the screen once, then report city changes against the initial city.
 */
package settings.changecountry

import app.dialog.multiaction.AlertBottomSheet
import app.dialog.multiaction.bindItems
import app.dispatch.EventDispatcher
import app.ext.loadIconAsset
import app.ext.gone
import app.ext.visible
import app.analytics.events.ActionChangeUserCity
import app.analytics.events.ActionClickChangeCountry
import app.analytics.events.ActionSelectCity
import app.analytics.events.PromptScreen
import app.analytics.events.ScreenSelectCity
import app.analytics.events.ScreenSelectCity.CitySelectionType
import app.analytics.events.StatusUserCityChanged
import app.resources.R
import app.ui.model.PhoneNumber
import app.ui.model.SelectedCountryInfoUiModel
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import changecountry.ChangeCityPayload
import changecountry.ChangeCityViewModel
import changecountry.ChangeCityViewState
import io.galvito.presentation.features.settings.city.ChangeCityIntent
import dagger.hilt.android.internal.managers.FragmentComponentManager
import fragment.BaseFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.item_city.view.*

class CitySelectionFragment : BaseFragment<ChangeCityIntent, ChangeCityViewState>() {

    companion object {
        /**
         * All three values are optional. A null country makes the screen count as the default
         * selection type and makes initializeAnalytics post the initial selection. A null source
         * stops every analytics event in this class.
         */
        fun create(
            city: PhoneNumber?,
            country: SelectedCountryInfoUiModel?,
            source: PromptScreen?,
        ): CitySelectionFragment = CitySelectionFragment().apply {
            this.city = city
            this.country = country
            this.source = source
        }
    }

    private var city: PhoneNumber? = null
    private var country: SelectedCountryInfoUiModel? = null
    private var source: PromptScreen? = null

    // Logged once, for the first payload after the analytics are initialized.
    private var onScreenSelectCity: ((String, Int) -> Unit)? = null

    // Reports the change from the initial city to the newly selected one.
    private var onCityPicked: ((String, String) -> Unit)? = null

    // Runs with the first payload until the analytics could be initialized.
    private var onInitialize: ((String?, String?) -> Unit)? = ::initializeAnalytics

    @Inject
    lateinit var viewModel: ChangeCityViewModel
    private val intentSubject = PublishSubject.create<ChangeCityIntent>()

    // Populates viewModel, which createViewModel returns, before super.onAttach runs, so the field
    // is already set when the base class's attach code executes.
    override fun onAttach(context: Context) {
        (FragmentComponentManager(this).generatedComponent() as CitySelectionInjector).injectCitySelectionFragment(this)
        super.onAttach(context)
    }

    override fun createViewModel(): ChangeCityViewModel {
        return viewModel
    }

    override val layoutId: Int = R.layout.fragment_change_city

    override fun intents(): Observable<ChangeCityIntent> {
        return intentSubject
    }

    // Only a success state binds content; error and loading states touch nothing but the error
    // sheet or the progress view.
    override fun render(viewState: ChangeCityViewState) {
        viewState.consume {
            onSuccess {
                bindViewState(viewState)
            }

            onError { errorMessage ->
                showError(errorMessage)
            }

            onLoading { isLoading ->
                showLoading(isLoading)
            }
        }
    }

    // Hides the activity title and the content group before showing the error sheet, so the failed
    // content stays hidden behind it.
    private fun showError(errorMessage: String?) {
        titleView?.gone()
        sheetLayout.gone()
        AlertBottomSheet.Builder(requireContext())
            .setMessage(errorMessage)
            .setPositiveButton(R.string.error_dialog_button)
            .build()
            .showIn(childFragmentManager)
    }

    private val titleView: TextView?
        get() = activity?.findViewById(R.id.title_text)

    // Unlike the activity-based lookups, this uses requireView and throws if the fragment has no
    // view at that moment.
    private val sheetLayout
        get() = requireView().findViewById<Group>(R.id.content_group)

    private val progressView
        get() = requireView().findViewById<View>(R.id.loading_layout)

    // Both this and showLoadingState drive the same view, and whichever runs last in a render
    // decides its visibility.
    private fun showLoading(loading: Boolean) {
        if (loading) {
            progressView.visible()
        } else {
            progressView.gone()
        }
    }

    // A state without a payload binds nothing. notifyInitialize must run before
    // notifyScreenSelectCity so that the payload that completes initialization also logs the
    // screen.
    private fun bindViewState(viewState: ChangeCityViewState) {
        val payload = viewState.payload ?: return

        sheetLayout.visible()

        notifyInitialize(payload)
        notifyScreenSelectCity(payload)
        bindHeader(payload)
        bindCities(payload)
        showLoadingState(payload)
        handleNavigation(payload)
    }

    // Returns early without clearing onInitialize when source or either name is missing, so the
    // next payload retries. For example, a first payload with no selected city is skipped and a
    // later one with both names completes it.
    private fun initializeAnalytics(initialCityName: String?, initialCountryName: String?) {
        val source = source ?: return
        if (initialCityName == null || initialCountryName == null) return
        if (this.country == null) {
            postInitialSelection(source, initialCityName, initialCountryName)
        }

        // Clearing this makes initialization a one-time step, so the initial names below are fixed
        // from the first complete payload.
        onInitialize = null

        onScreenSelectCity = ::logScreenSelectCity

        // Captures the initial city and country, so every later pick is reported as a change from
        // those values and not from the previous pick.
        onCityPicked = { selectedCityName, selectedCountryName ->
            EventDispatcher.dispatchResize(
                StatusUserCityChanged(
                    previousCityName = initialCityName,
                    previousCountryName = initialCountryName,
                    newCityName = selectedCityName,
                    newCountryName = selectedCountryName,
                    screenSource = source,
                )
            )
        }
    }

    private fun logScreenSelectCity(selectedCountryName: String, citiesCount: Int) {
        val source = source ?: return

        val event = ScreenSelectCity(
            countryName = selectedCountryName,
            citiesCount = citiesCount,
            selectionType = CitySelectionType.fromIsDefault(country == null)
        )
        EventDispatcher.onScreenSelectCity(event)
    }

    private fun postInitialSelection(source: PromptScreen, initialCityName: String, initialCountryName: String) {
        val event = ActionChangeUserCity(
            currentCityName = initialCityName,
            currentCountryName = initialCountryName,
            screenSource = source
        )

        EventDispatcher.forwardEvent(event)
    }

    private fun postCountryPicked(payload: ChangeCityPayload) {
        val source = source ?: return
        // Uses the country shown at the moment of the tap, which is the one the user is about to
        // leave.
        val country = payload.selectedCountry?.name ?: return

        val event = ActionClickChangeCountry(
            previouslySelectedCountryName = country,
            screenSource = source
        )
        EventDispatcher.dispatch(event)
    }

    private fun dispatchCitySelected(selectedCityName: String) {
        val source = source ?: return

        val event = ActionSelectCity(
            selectedCityName = selectedCityName,
            screenSource = source
        )
        EventDispatcher.dispatch(event)
    }

    // phoneNumber carries the toString form of city; country is passed as it is, possibly null.
    private fun createOnInitialize(): ChangeCityIntent.OnInitialize {
        return ChangeCityIntent.OnInitialize(
            phoneNumber = city.toString(),
            selectedCountry = country,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Emitted after super.onViewCreated returns, because a PublishSubject does not replay
        // items sent before a subscription exists.
        intentSubject.onNext(createOnInitialize())
    }

    private fun bindCities(payload: ChangeCityPayload) {
        citiesList?.visible()
        citiesList?.bindItems(
            items = payload.displayedCities,
            layoutId = R.layout.item_city,
            bind = {
                itemView.cityNameTextView.text = item.name

                if (item.isSelected) {
                    itemView.selected_button.visible()
                } else {
                    itemView.selected_button.gone()
                }

                itemView.setOnClickListener {
                    // The tap is logged even when the row is already selected.
                    dispatchCitySelected(item.name)

                    // Only an unselected city produces an intent, so tapping the current city does
                    // not start a new selection.
                    if (!item.isSelected) {
                        intentSubject.onNext(ChangeCityIntent.OnSelectCity(item))
                    }
                }
            })
    }

    private fun notifyScreenSelectCity(payload: ChangeCityPayload) {
        // When the country name is missing, the return skips the clearing below, so the log is
        // retried with a later payload. When the field is already null, the call is skipped and
        // the field stays null.
        onScreenSelectCity?.invoke(payload.selectedCountry?.name ?: return, payload.displayedCities.size)
        onScreenSelectCity = null
    }

    private fun notifyInitialize(payload: ChangeCityPayload) {
        // Becomes a no-op once initializeAnalytics has cleared onInitialize.
        onInitialize?.invoke(payload.selectedCity?.name, payload.selectedCountry?.name)
    }

    private fun notifyInitialSelection(payload: ChangeCityPayload) {
        // Does nothing until initialization has set onCityPicked, or when either name is missing.
        onCityPicked?.invoke(payload.newCitySelection?.name ?: return, payload.selectedCountry?.name ?: return)
    }

    private fun handleNavigation(payload: ChangeCityPayload) {
        // Runs on every render whose payload still holds a new selection, so a repeated state with
        // the same selection reports and broadcasts again.
        if (payload.newCitySelection != null) {
            notifyInitialSelection(payload)

            if (payload.isBusinessOnlyFlow) {
                activity?.sendBroadcast(Intent("io.galvito.customer.features.settings.city.ACTION_OPEN_BUSINESS_FLOW"))
            } else {
                activity?.sendBroadcast(Intent("io.galvito.customer.features.settings.city.ACTION_OPEN_NON_BUSINESS_FLOW"))
            }
        }
    }

    private fun showLoadingState(payload: ChangeCityPayload) {
        if (payload.isNewCitySelectionInProgress) {
            progressView.visible()
        } else {
            progressView.gone()
        }
    }

    // Looked up on each access, so a null result is returned when no activity is attached at that
    // moment.
    private val flagView: ImageView?
        get() = activity?.findViewById(R.id.country_flag_image)

    private val countryNameView: TextView?
        get() = activity?.findViewById(R.id.country_name_text)

    private fun bindHeader(payload: ChangeCityPayload) {
        // Both the flag and the name come from selectedCountry; when it is null, null values are
        // passed to loadIconAsset and to the text.
        flagView?.loadIconAsset(payload.selectedCountry?.regionCode)
        countryNameView?.let { it.text = payload.selectedCountry?.name }

        countriesRow?.let { row ->
            row.setOnClickListener {
                onCountriesClicked(payload, it)
            }
        }
    }

    private val countriesRow: View?
        get() = activity?.findViewById(R.id.change_country_layout)

    private fun onCountriesClicked(payload: ChangeCityPayload, view: View) {
        postCountryPicked(payload)
        activity?.sendBroadcast(Intent("io.galvito.customer.features.settings.city.ACTION_OPEN_COUNTRIES"))
    }

    private val citiesList: RecyclerView?
        get() = activity?.findViewById(R.id.cities_recycler_view)
}
