/*
 * Shows a cancelable, draggable bottom sheet that lists station options from a parcelled
 * TravelFilterOptionsUIModel, titled by a StationFilterType, and reports the choice through a
 * StationSelectedListener. The sheet must be created through the factory, which stores the model
 * and type in the arguments and sets the listener. onViewCreated reads both to fill the list, set
 * the title and wire taps. A tap marks one option as selected, passes that same model to the
 * listener and dismisses the sheet.
 */
package app.injection3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dispatch.EventDispatcher as TrovoEvents
import app.ext.putEnum
import app.intents.IntentHandler
import app.intents.ViewState
import app.state.BaseViewModel2
import app.resources.Strings
import app.seating.TravelFilterOptionsUIModel
import io.reactivex.Observable
import io.galvito.customer.common.nomvi.NoIntent
import app.ui.binding.ImageRecyclerBinding
import ui.sheets.BaseBottomSheetViewBinding

class StationsBottomSheet : BaseBottomSheetViewBinding<ImageRecyclerBinding, NoIntent, ViewState>() {
  private lateinit var stations: TravelFilterOptionsUIModel
  private lateinit var stationSelectedListener: StationSelectedListener
  private val cache: MutableMap<Int, View> = mutableMapOf()

  companion object Factory {

    fun newInstance(
      stations: TravelFilterOptionsUIModel,
      travelStationsFilterType: StationFilterType,
      stationSelectedListener: StationSelectedListener
    ): StationsBottomSheet {
      val stationsBottomSheet =
        StationsBottomSheet()
      // The listener is held only as a field and is not saved in the arguments bundle, so it is
      // not restored when the sheet is recreated from its arguments; such a sheet closes itself.
      stationsBottomSheet.stationSelectedListener = stationSelectedListener
      val bundle = Bundle()
      stationsBottomSheet.arguments = bundle
      bundle.putParcelable("stationsExtra", stations)
      bundle.putEnum("travelStationFilterTypeExtra", travelStationsFilterType)
      return stationsBottomSheet
    }
  }

  override fun isCancelable(): Boolean {
    return true
  }

  override fun createBindingInflater(): (
    LayoutInflater,
    ViewGroup?,
    Boolean
  ) -> ImageRecyclerBinding =
    ImageRecyclerBinding::inflate

  override fun isDraggable(): Boolean {
    return true
  }

  override fun shouldExpandOnShow(): Boolean {
    return false
  }

  /**
   * The sheet sends no intents and render ignores its state, so the list is driven only by the
   * arguments and by taps, not by view state.
   */
  override fun createIntentStream(): Observable<NoIntent> {
    return Observable.empty()
  }

  override fun createViewModel(): BaseViewModel2 {
    return IntentHandler
  }

  override fun render(viewState: ViewState) {
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A sheet recreated by the system has no listener to report a tap to, so it closes instead.
    if (!::stationSelectedListener.isInitialized) return dismiss()
    // This must come after the listener check, and getStationsArg throws if the arguments hold no
    // stations model.
    stations = getStationsArg()
    updateTitle()
    val adapter = StationAdapter { station ->
      stations.filterOptions.map {
        it.isSelected = it.code == station.code
      }
      stationSelectedListener.onStationSelected(stations)
      dismiss()
    }
    adapter.submitList(stations.filterOptions)
    getBinding().listView.adapter = adapter
    getBinding().imageView.setOnClickListener { onCloseClicked(it) }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearCache()
  }

  fun clearCache() {
    cache.clear()
  }

  private fun getStationsArg(): TravelFilterOptionsUIModel {
    // Throws a NullPointerException when there are no arguments or when they lack the stations
    // entry.
    return arguments?.getParcelable("stationsExtra")!!
  }

  private fun getFilterTypeArg(): StationFilterType? {
    // Returns null only when there are no arguments; otherwise the stored string goes through
    // valueOf, which throws for any name that is not a constant of the enum.
    return arguments?.let {
      StationFilterType.valueOf(
          it.getString(
              "travelStationFilterTypeExtra",
              "travelStationFilterTypeExtra"
          )
      )
    }
  }

  private fun updateTitle() {
    // Each type sets its own heading text and sends its own screen-view event; with no arguments,
    // neither happens.
    when (getFilterTypeArg()) {
      StationFilterType.PICKUP_STATIONS -> {
        getBinding().emptyView.text = getString(Strings.PICKUP_STATION)
        TrovoEvents.dispatchPickupStationScreen()
      }
      StationFilterType.DROP_OFF_STATIONS -> {
        getBinding().emptyView.text = getString(Strings.DROP_OFF_STATION)
        TrovoEvents.dispatchDropoffStationScreen()
      }
      null -> {}
    }
  }

  private fun onCloseClicked(view: View) {
    dismiss()
  }

  interface StationSelectedListener {
    fun onStationSelected(stations: TravelFilterOptionsUIModel)
  }

  enum class StationFilterType {
    PICKUP_STATIONS,
    DROP_OFF_STATIONS
  }
}
