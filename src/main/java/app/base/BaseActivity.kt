/*
 * A base activity that wires a view model to an event relay and renders its view states on the
 * main thread. It also applies a saved locale to the context and reports notification-open events.
 * In onCreate, the pre-create hook runs first, then the layout, the intent check, and view model
 * creation and binding. View states are subscribed in onStart and disposed in onStop, so rendering
 * only happens while the activity is started. Coroutines launched in this scope run on the main
 * dispatcher and are cancelled with the job in onDestroy.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.analytics.events.ActionNotificationOpened
import app.analytics.events.LocationSource
import app.dispatch.EventDispatcher
import app.ext.isGmsAvailable
import app.locale.LocaleHelper
import app.logging.LogManager
import app.navigation.SharedPrefWrapper
import app.rx.disposable.DisposableBag
import app.state.BaseViewModel
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState
import app.state.ViewState2
import app.state.ViewStateModel
import app.util3.asReceiver
import com.jakewharton.rxrelay2.PublishRelay as EventRelay
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class BaseActivity : AppCompatActivity(), BaseViewModel<Named, ViewState2>, ViewStateModel,
  CoroutineScope {

  /**
   * Map from class to last rendered state. Only this class can replace the map.
   */
  final override var latestViewState: MutableMap<Class<*>, ViewState<*>> = mutableMapOf()
    private set
  private val disposables = DisposableBag()
  private lateinit var viewModel: BaseViewModel2
  /**
   * Relay that carries UI events both to the view model (bound in onCreate) and to the debug
   * logger (subscribed in onStart).
   */
  val events = EventRelay.create<Named>()
  /**
   * A SupervisorJob, so one failed render coroutine does not cancel the others. Cancelling it in
   * onDestroy stops every pending render.
   */
  val job = SupervisorJob()
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Main + job

  abstract fun createViewModel(): BaseViewModel2
  protected abstract fun getLayoutResId(): Int

  private fun processIntentType() {
    // A "type" extra marks a launch from a notification. Its value is dispatched as a
    // notification-opened event, and launches without it send nothing.
    intent.extras?.getString("type")?.let {
      EventDispatcher.dispatchLoad(ActionNotificationOpened(it))
    }
  }

  open fun onPreCreate() {

  }

  /**
   * Both flags make the launch clear the current task. Only the matching target checks
   * startDirectly, and any other resolved target, or no resolved target at all, is started at
   * once.
   */
  fun startIntentOrDefault(
    intent: Intent,
    startDirectly: Boolean,
    defaultNavigation: () -> Unit
  ) {
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
       val targetActivity = intent.resolveActivity(packageManager)

    if (targetActivity?.className == LIST_PACKAGES_ACTIVITY) {
      if (startDirectly) startActivity(intent)
      else defaultNavigation()
    } else {
      startActivity(intent)
    }
  }

  private fun logPackageEvent(event: Named) {
    LogManager.logDebug(event.name())
  }

  private fun dispatchViewState(activity: BaseActivity, viewState: ViewState2) {
    // Rendering is posted as a coroutine on the main dispatcher, so it does not run on the
    // stream's emitting thread.
    activity.launch { activity.render(viewState) }
  }

  /**
   * The context is wrapped with the stored locale before the activity uses it. If reading
   * preferences or wrapping throws, the exception is logged and the unwrapped context is used, so
   * the activity still gets a base context.
   */
  override fun attachBaseContext(newBase: Context) {
    try {
      val sharedPrefs = newBase.getSharedPreferences(
        "SWVL_CUSTOMER_SHARED_PREF",
        Context.MODE_PRIVATE
      )
      val sharedPreferences = SharedPrefWrapper(sharedPrefs)
      val contextWrapper = LocaleHelper(sharedPreferences)
      super.attachBaseContext(contextWrapper.wrap(newBase))
    } catch (ex: Exception) {
      LogManager.logException(ex)
      super.attachBaseContext(newBase)
    }
  }

  fun getServicesProvider(): String {
    return when {
      // Returns "gps" when GMS is available and "hms" otherwise.
      isGmsAvailable() -> LocationSource.GPS.name.lowercase()
      else -> LocationSource.HMS.name.lowercase()
    }
  }

  lateinit var contextWrapper: LocaleHelper

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    onPreCreate()
    val layoutResId = getLayoutResId()
    // A layout id of -1 means a subclass sets its own content, and then the intents stream is not
    // subscribed here either.
    if (layoutResId != -1) setContentView(getLayoutResId())
    processIntentType()
    viewModel = createViewModel()
    // The view model is bound to events before intents start feeding the relay, so early intents
    // are not missed.
    viewModel.bind(events)
    if (layoutResId != -1) intents().doOnNext(events).subscribe()
  }

  override fun onDestroy() {
    // The view model is cancelled before the coroutine job and before the superclass tears down
    // the activity.
    viewModel.cancel()
    job.cancel()
    super.onDestroy()
  }

  override fun onStart() {
    super.onStart()
    // This subscription is added to the bag that onStop clears, so states are rendered only
    // between onStart and onStop.
    disposables.add(
      viewModel.viewStates()
        .asReceiver()
        .subscribe { dispatchViewState(this, it) })
    disposables.add(events.subscribe { logPackageEvent(it) })
  }

  override fun onStop() {
    disposables.clear()
    super.onStop()
  }

  private companion object {
    // The packages list screen (payment part) is not in the build yet; its class name stands in
    // for ListPackagesActivity::class.java.name until it is.
    const val LIST_PACKAGES_ACTIVITY = "io.galvito.customer.features.packages.list.ListPackagesActivity"
  }
}
