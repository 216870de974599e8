/*
 * Requests up to six lines for the all-lines widget through AllLinesViewModel and renders the
 * resulting state. While loading it shows placeholder cards, on success it shows a card list with
 * a title and a view-all button, and when the list is empty or loading fails it removes the widget
 * from its host. Taps on a card or on the view-all button start the matching activity and dispatch
 * an analytics event carrying the city id. getStateProvider resolves the widget host through
 * findWidgetHost.
 */
package app.injection

import android.view.ViewGroup
import android.widget.FrameLayout
import app.R
import app.alllines.AllLinesViewModel
import app.alllines.AllLinesViewState
import app.analytics.events2.ActionAllLinesChooseLine
import app.analytics.events2.ActionAllLinesViewAllSelect
import app.analytics.events2.StatusAllLinesWidgetShown
import app.dispatch.EventDispatcher
import app.ext.getScreenWidth
import app.ext.hideRoot
import app.ext.showRoot
import app.ext.visible
import app.session2.SessionHost
import app.session2.StateProvider
import app.session2.WidgetEvent
import app.session2.findWidgetHost
import app.session2.sendWidgetEvent
import app.ui.binding.RecyclerButtonBinding
import app.ui.model.LineUiModel
import widget.model.WidgetType
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.galvito.customer.features.booking.landing.AllLinesPickupActivity
import io.galvito.customer.features.home.widgets.allLines.ListAllLinesActivity
import io.galvito.presentation.features.booking.alllines.AllLinesIntent
import javax.inject.Inject

class AllLinesFragment : HiltFragmentBase<RecyclerButtonBinding, AllLinesIntent, AllLinesViewState>(), SessionHost {

  @Inject
  lateinit var viewModel: AllLinesViewModel

  override fun getStateProvider(): StateProvider? = findWidgetHost()

  override fun createViewModel() = viewModel

  /**
   * A BehaviorSubject created with a default value emits the GetAllLines intent at once to each
   * subscriber, so loading starts as soon as the stream is subscribed to.
   */
  override fun intents(): Observable<AllLinesIntent> =
    BehaviorSubject.createDefault<AllLinesIntent>(AllLinesIntent.GetAllLines(ALL_LINES_WIDGET_LIMIT))

  override fun createBinding() = RecyclerButtonBinding.inflate(layoutInflater)

  override fun render(viewState: AllLinesViewState) = viewState.consume {
    onLoading { if (it) showShimmer() else hideShimmer() }
    onSuccess {
      hideShimmer()
      if (it.originalList.isNotEmpty()) renderLines(it.originalList, it.cityName, it.cityId)
      else openAllLines()
    }
    onError {
      hideShimmer()
      openAllLines()
    }
  }

  private fun computeItemWidth(): Int {
    // Cards span the screen width divided by 1.7, so 1080 px gives 635 px; without an attached
    // activity WRAP_CONTENT is returned instead.
    return activity?.let { (it.getScreenWidth() / 1.7).toInt() } ?: ViewGroup.LayoutParams.WRAP_CONTENT
  }

  private fun showShimmer() {
    // The two placeholder cards get the same width as the real cards.
    val itemLayoutParams = FrameLayout.LayoutParams(computeItemWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
    binding.details.let {
      it.firstItem.cardView.layoutParams = itemLayoutParams
      it.secondItem.cardView.layoutParams = itemLayoutParams
      it.showRoot()
    }
  }

  private fun hideShimmer() {
    binding.details.hideRoot()
  }

  private fun renderLines(destinationList: List<LineUiModel>, cityName: String, cityId: String) {
    // The click lambda receives the adapter position, which is sent as the event index together
    // with the line id and city id.
    val recommendDestinationAdapter = AllLinesAdapter(computeItemWidth()) { id, index ->
      AllLinesPickupActivity.start(requireActivity(), id)
      EventDispatcher.onActionAllLinesChooseLine(ActionAllLinesChooseLine(index, id, cityId))
    }.apply {
      submitList(destinationList)
    }

    binding.list.adapter = recommendDestinationAdapter
    binding.actionButton.visible()
    binding.titleText.visible()
    binding.titleText.text = getString(R.string.all_lines_widget_title, cityName)
    binding.actionButton.setOnClickListener {
      ListAllLinesActivity.start(requireActivity())
      EventDispatcher.onActionAllLinesViewAllSelect(ActionAllLinesViewAllSelect(cityId))
    }
    EventDispatcher.forwardEvent(StatusAllLinesWidgetShown(cityId))
  }

  private fun openAllLines() {
    // Asks the widget host to drop the ALL_LINES widget; this is used instead of showing an empty
    // list.
    sendWidgetEvent(WidgetEvent.OnRemoveWidget(WidgetType.ALL_LINES))
  }

  companion object {
    private const val ALL_LINES_WIDGET_LIMIT = 6
  }

}
