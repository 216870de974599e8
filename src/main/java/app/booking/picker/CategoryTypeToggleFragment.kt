/*
 * Shows a two-option radio group for choosing between the regular and travel trip categories, and
 * only shows it when a feature flag allows. In onActivityCreated the fragment pushes a flag
 * request into its relay, which intents() exposes as its intent stream. Each rendered view state
 * carrying the flag reaches updateToggle, which hides the group or shows it and wires its change
 * listener. Each change is sent both to the analytics dispatcher and to the host listener captured
 * in onAttach. Callers can also read the current choice through selectedCategoryType.
 */
package app.booking.picker

import android.content.Context
import android.os.Bundle
import app.analytics.events.ActionSelectCategoryType
import app.analytics.events.TripType
import app.dispatch.EventDispatcher
import app.ext.gone
import app.ext.isVisible
import app.ext.visible
import app.resources.R
import app.state.BaseViewModel2
import app.ui.binding.RadioFormBinding
import app.ui.model.TripCategoryType
import categorytoggle.CategoryTypeTogglePresenter
import categorytoggle.CategoryTypeToggleViewState
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay as EventRelay
import androidx.viewbinding.ViewBinding
import io.galvito.presentation.features.booking.landing.tripCategoryTypeToggle.CategoryTypeToggleIntent

internal class CategoryTypeToggleFragment : BaseFragment<RadioFormBinding, CategoryTypeToggleIntent,
  CategoryTypeToggleViewState>() {

  /**
   * Must be assigned before provideViewModel runs, since that method returns it directly.
   */
  lateinit var viewModel: CategoryTypeTogglePresenter
  /**
   * Set in onAttach from the host context, so it is only usable after attach.
   */
  lateinit var listener: CategoryTypeSelectionListener
  /**
   * Has no initial value, so it emits only when accept is called in onActivityCreated.
   */
  private val toggleFeatureFlagIntents =
    EventRelay.create<CategoryTypeToggleIntent.GetToggleFeatureFlagIntent>()

  companion object {
    fun createFragment(): CategoryTypeToggleFragment {
      return CategoryTypeToggleFragment()
    }
  }

  override fun intents(): Observable<CategoryTypeToggleIntent> {
    // Merging a one-element list means the stream carries only the feature-flag requests.
    return Observable.merge(
      listOf(toggleFeatureFlagIntents)
    )
  }

  /**
   * If the group is hidden, this returns REGULAR whatever is checked. If it is visible, only
   * secondRadio gives TRAVEL. firstRadio or no checked button (id -1) gives REGULAR.
   */
  fun selectedCategoryType(): TripCategoryType = if (!binding.radioGroup.isVisible()) {
    TripCategoryType.REGULAR
  } else {
    when (binding.radioGroup.checkedRadioButtonId) {
      binding.secondRadio.id -> TripCategoryType.TRAVEL
      else -> TripCategoryType.REGULAR
    }
  }

  override fun render(viewState: CategoryTypeToggleViewState) {
    consume(viewState) {
      // Only the feature-flag part of the state is handled here, and its Boolean is passed on as
      // isEnabled.
      onToggleFeatureFlag { updateToggle(it) }
    }
  }

  private fun updateToggle(isEnabled: Boolean) {
    // This is the fragment's own visibility, not the group's, so updates that arrive while the
    // fragment is not visible are dropped.
    if (!isVisible) return
    if (!isEnabled) {
      // With the flag off no change listener is attached, and selectedCategoryType falls back to
      // REGULAR.
      binding.radioGroup.gone()
      return
    }
    binding.radioGroup.visible()
    // Runs on every enabled render and replaces any earlier listener, so selections are not
    // reported twice.
    binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
      val categoryType = when (checkedId) {
        binding.firstRadio.id -> TripCategoryType.REGULAR
        binding.secondRadio.id -> TripCategoryType.TRAVEL
        else -> throw IllegalStateException()
      }
      // Analytics is dispatched before the host is told of the selection.
      publishCategoryType(categoryType)
      listener.onCategoryTypeSelected(categoryType)
    }
  }

  private fun publishCategoryType(categoryType: TripCategoryType) {
    val tripType = when (categoryType) {
      TripCategoryType.TRAVEL -> TripType.TRAVEL
      // REGULAR is reported to analytics as DAILY, while TRAVEL keeps the same name.
      TripCategoryType.REGULAR -> TripType.DAILY
      else -> throw IllegalStateException()
    }
    EventDispatcher.dispatch(ActionSelectCategoryType(tripType))
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host activity must implement the listener, or attaching fails with ClassCastException.
    if (context is CategoryTypeSelectionListener) {
      listener = context
    } else {
      throw ClassCastException(
        "$context must implement ${
        CategoryTypeSelectionListener::class.java.simpleName
        }"
      )
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Requests the flag each time this callback runs, and the answer comes back through render.
    toggleFeatureFlagIntents.accept(CategoryTypeToggleIntent.GetToggleFeatureFlagIntent)
  }

  override fun provideViewModel(): BaseViewModel2 = viewModel
  override fun createBinding(): RadioFormBinding {
    // Inflated without a parent, and the result is returned as the fragment's binding.
    return RadioFormBinding.inflate(layoutInflater)
  }

}
