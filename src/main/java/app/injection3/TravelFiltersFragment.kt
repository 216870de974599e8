/*
 * Lets the user adjust travel search filters (pickup and drop-off stations, departure time
 * windows, operators and a price range), all taken from one parcelled
 * TravelSearchResultFiltersUiModel given to newInstance. Once the activity is created, bindFilters
 * copies each part into a field, fills two lists and the slider, sets the station labels and wires
 * their clicks. Choices change the filter models in place: list taps flip isSelected, slider moves
 * write the selected bounds back in full price units, and the station sheets return a model that
 * replaces the stored one. Analytics events are sent on opening and on station and list actions.
 */
package app.injection3

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dispatch.EventDispatcher as TrovoEvents
import app.analytics.events.TravelSearchFiltersScreenOpenedEvent
import app.ext.gone
import app.ext.getEndValue
import app.ext.getStartValue
import app.ext.visible
import app.intents.IntentHandler
import app.intents.ViewState
import app.state.BaseViewModel2
import app.resources.Strings
import app.seating.TravelFilterOptionsUIModel
import app.seating.TravelPriceRangeFilterUIModel
import app.seating.TravelSearchFilterOptionUiModel
import app.seating.TravelSearchResultFiltersUiModel
import biometric.DateFormatter
import com.google.android.material.slider.LabelFormatter.LABEL_GONE
import com.google.android.material.slider.RangeSlider
import io.reactivex.Observable
import io.galvito.customer.common.nomvi.NoIntent
import app.ui.binding.FilterSheetBinding
import io.galvito.customer.features.booking.search.travel.TravelSortAndFiltersActivity
import javax.inject.Inject
import kotlin.math.roundToInt

class TravelFiltersFragment :
  BaseInjectedFragment<FilterSheetBinding, NoIntent, ViewState>(), RangeSlider.OnChangeListener {

  @Inject
  lateinit var dateTimeFormatter: DateFormatter

  // The slider works on prices divided by this factor
  private val priceScale = 100

  private lateinit var dropOffStations: TravelFilterOptionsUIModel
  private lateinit var pickupStations: TravelFilterOptionsUIModel
  private lateinit var depTimeFilter: TravelFilterOptionsUIModel
  private lateinit var operatorFilter: TravelFilterOptionsUIModel
  private lateinit var priceRangeFilter: TravelPriceRangeFilterUIModel

  companion object Factory {
    fun newInstance(filters: TravelSearchResultFiltersUiModel): TravelFiltersFragment {
      val fragments: TravelFiltersFragment = TravelFiltersFragment()
      val bundle = Bundle()
      bundle.putParcelable("filters_extra", filters)
      fragments.arguments = bundle
      return fragments
    }
  }

  override fun createViewModel(): BaseViewModel2 = IntentHandler

  override fun intents(): Observable<NoIntent> {
    return Observable.empty()
  }

  override fun render(viewState: ViewState) {
  }

  /**
   * bindFilters runs here because it needs both the arguments and the inflated binding.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    bindFilters()
  }

  private fun bindFilters() {
    // getFilters throws IllegalStateException if the fragment was built without the argument that
    // newInstance stores.
    val filters = getFilters()
    pickupStations = filters.pickupStations
    dropOffStations = filters.dropOffStation
    depTimeFilter = filters.departureTime
    operatorFilter = filters.operatorFilter
    priceRangeFilter = filters.priceRangeFilter

    setupDepTimeList()
    setupOperatorList()
    // priceRangeFilter must be assigned before this call, because the slider listener added inside
    // setupPriceSlider reads that field.
    setupPriceSlider()


    // errorText gets the title of the selected pickup station, or the pickup prompt when none is
    // selected, and helperText is shown only when a title is shown. The drop-off block below does
    // the same with minLabel and maxLabel.
    binding.errorText.text =

      if (pickupStations.findSelectedStation() == null) {
        binding.helperText.gone()
        getString(Strings.PICKUP_STATION)
      } else {
        binding.helperText.visible()
        pickupStations.findSelectedStation()?.title
      }

    binding.minLabel.text = if (dropOffStations.findSelectedStation() ==
      null
    ) {
      binding.maxLabel.gone()
      getString(Strings.DROP_OFF_STATION)
    } else {
      binding.maxLabel.visible()
      dropOffStations.findSelectedStation()?.title
    }

    bindClickListeners()

    // The event carries the number of operator options on offer, not the number selected.
    TrovoEvents.onTravelSearchFiltersScreenOpened(
        TravelSearchFiltersScreenOpenedEvent(operatorFilter.filterOptions.size)
    )
  }

  override fun createBinding(): FilterSheetBinding {
    return FilterSheetBinding.inflate(layoutInflater)
  }

  private fun getFilters(): TravelSearchResultFiltersUiModel {
    return arguments?.getParcelable("filters_extra")
      ?: throw IllegalStateException("TravelSearchResultFiltersUIModel is required.")
  }

  private fun setupDepTimeList() {
    val onItemClicked: (TravelSearchFilterOptionUiModel) -> Unit = {
      if (depTimeFilter.filterOptions.find { option -> option.code == it.code }?.isSelected == true) {
        it.isSelected = false
        TrovoEvents.onDeselectDepartureWindow()
      } else {
        it.isSelected = true
        TrovoEvents.onSelectDepartureWindowAction()
      }
    }
    val adapter = TimeOptionAdapter(
        dateTimeFormatter,
        onItemClicked
    )
    val filterOptions = depTimeFilter.filterOptions
    adapter.submitList(filterOptions)
    binding.list.adapter = adapter
  }

  private fun setupOperatorList() {
    val onItemClicked: (TravelSearchFilterOptionUiModel) -> Unit = {
      if (operatorFilter.filterOptions.find { option -> option.code == it.code }?.isSelected == true) {
        it.isSelected = false
        TrovoEvents.onDeselectOperator()
      } else {
        it.isSelected = true
        TrovoEvents.dispatchReset()
      }
    }
    val adapter = OptionAdapter(onItemClicked)
    adapter.submitList(operatorFilter.filterOptions)
    binding.secondaryList.adapter = adapter
  }

  private fun setupPriceSlider() {
    val rangeSlider = binding.priceRange
    rangeSlider.addOnChangeListener(this)
    rangeSlider.labelBehavior = LABEL_GONE
    // Bounds and handle positions are divided by priceScale, so a rangeMaximum of 50000 gives a
    // slider end of 500. onValueChange multiplies by the same factor when it writes the values
    // back.
    rangeSlider.valueFrom = (priceRangeFilter.rangeMinimum / priceScale).toFloat()
    rangeSlider.valueTo = (priceRangeFilter.rangeMaximum / priceScale).toFloat()
    rangeSlider.values = listOf(
        (priceRangeFilter.selectedMinimum / priceScale).toFloat(),
        (priceRangeFilter.selectedMaximum / priceScale).toFloat()
    )
  }

  private fun onPickupClicked(view: View) {
    TrovoEvents.onChoosePickupStationAction()
    val pickup = StationsBottomSheet.newInstance(
        pickupStations,
        StationsBottomSheet.StationFilterType.PICKUP_STATIONS,
        object : StationsBottomSheet.StationSelectedListener {
          override fun onStationSelected(stations: TravelFilterOptionsUIModel) {
            // Falls back to the select-station prompt when the returned model has no selected
            // option. Storing the returned model means the next sheet opens with this choice
            // already marked.
            binding.errorText.text =
                stations.findSelectedStation()?.title ?: getString(Strings.SELECT_STATION)
            binding.helperText.visible()
            pickupStations = stations
          }
        }
    )
    pickup.show(requireFragmentManager(), TravelSortAndFiltersActivity::class.java.simpleName)
  }

  private fun onDropOffClicked(view: View) {
    TrovoEvents.onChooseDropoffStationAction()
    StationsBottomSheet.newInstance(
        dropOffStations,
        StationsBottomSheet.StationFilterType
          .DROP_OFF_STATIONS,
        object : StationsBottomSheet.StationSelectedListener {
          override fun onStationSelected(stations: TravelFilterOptionsUIModel) {
            // Does the same as the pickup listener, using the drop-off label and field.
            binding.minLabel.text =
                stations.findSelectedStation()?.title ?: getString(Strings.SELECT_STATION)
            binding.maxLabel.visible()
            dropOffStations = stations
          }
        }
    )
        .show(requireFragmentManager(),
            TravelSortAndFiltersActivity::class.java.simpleName
        )
  }

  private fun bindClickListeners() {
    binding.errorText.setOnClickListener(this::onPickupClicked)
    binding.minLabel.setOnClickListener(this::onDropOffClicked)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearPages()
  }

  override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
    // Writes back in full units, so handles at 42 and 180 store 4200 and 18000. The labels show
    // the rounded slider values followed by the currency.
    priceRangeFilter.selectedMinimum = (slider.getStartValue() * priceScale)
    priceRangeFilter.selectedMaximum = slider.getEndValue() * priceScale
    binding.minValue.text = "${slider.getStartValue().roundToInt()} ${priceRangeFilter.rangeCurrency}"
    val handler = Handler()
    // Posted to the current thread's looper so that positioning runs after this method returns and
    // after the new text is set, when the label's width can reflect that text.
    handler.post { positionMinLabel(slider) }
    binding.maxValue.text = "${slider.getEndValue().roundToInt()} ${priceRangeFilter.rangeCurrency}"
    handler.post { positionMaxLabel(slider) }
  }

  private fun positionMinLabel(slider: RangeSlider) {
    positionValueLabel(slider.getStartValue(), binding.minValue)
  }

  private fun positionMaxLabel(slider: RangeSlider) {
    positionValueLabel(slider.getEndValue(), binding.maxValue)
  }

  // Centers the label horizontally over the slider position of the given value
  private fun positionValueLabel(value: Float, valueTextView: TextView) {
    val rangeSlider = binding.priceRange
    // ratio is the value's share of the slider span: from 0 to 200, a value of 50 gives 0.25. On
    // an 800-pixel track the label's centre then sits 200 pixels past the track start (slider x
    // plus side padding), because half the label width is subtracted.
    val ratio = (value - rangeSlider.valueFrom) / (rangeSlider.valueTo - rangeSlider.valueFrom)
    val x = ratio * rangeSlider.trackWidth +
      (rangeSlider.x +
      rangeSlider.trackSidePadding - (valueTextView.width.toFloat() / 2))
    valueTextView.x = x
  }

  private val viewCache: MutableMap<Int, View> = mutableMapOf()
  override fun clearPages() {
    viewCache.clear()
  }
}
