/*
 * The home activity gives HomeScreenBaseActivity its binding and view model, and feeds the view
 * model intents through viewStateSubject2. On each creation it listens to widget events, then
 * requests initialization and asks whether onboarding is enabled; only a fresh start also adds the
 * greeting fragment. Each accepted state goes to bindViewState and then to HomeScreenRenderer.
 * When a state says onboarding is enabled, the onboarding screen opens for a result, and its
 * return sends DismissOnboardingIntent.
 */
package io.galvito.customer.features.home

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import app.session2.StateProvider
import app.session2.WidgetSubjects
import io.galvito.customer.R
import io.galvito.customer.features.home.widgets.personalizedmessage.PersonalizedMessageWidgetFragment
import io.galvito.customer.features.onboarding.HomeOnboardingActivity
import app.channels.DefaultViewState
import app.home.HomeScreenViewModel
import app.home.HomeScreenViewStatePayload
import app.home.navigation.bindViewState
import app.injection4.SideMenuView
import app.pricing.PriceFormatter
import app.state.BaseViewModel2
import app.state.Named
import app.state.ViewState2
import app.ui.binding.DrawerMainBinding
import io.galvito.presentation.features.home.HomeScreenIntent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * The home screen: a drawer with the side menu and, in its content, the personalized message
 * above the home widgets the view model lists, each drawn by [HomeScreenRenderer] as a fragment.
 */
class HomeScreenActivity : HomeScreenBaseActivity(), SideMenuView, StateProvider {

    companion object {
        /** Request codes of the screens and prompts this screen opens for a result. */
        const val REQUEST_ONBOARDING = 301
        const val REQUEST_SAVED_PLACE = 111
        const val REQUEST_LOCATION_PERMISSION = 201
    }

    /** The widgets send their events here ([sendWidgetEvent]) and listen to the screen's answers. */
    private val widgetSubjects = WidgetSubjects()

    /**
     * Widgets reach the shared subjects through this screen as their StateProvider.
     */
    override fun getSessionState(): WidgetSubjects = widgetSubjects

    /** Set once the onboarding has been opened, so a later state does not open it again. */
    private var onboardingOpened = false

    @Inject
    lateinit var viewModel: HomeScreenViewModel

    /** Formats the wallet balance shown in the side menu. */
    @Inject
    lateinit var currencyFormatter: PriceFormatter

    /** Intents of this screen; the view model listens to them from onCreate on. */
    val viewStateSubject2: PublishSubject<HomeScreenIntent> = PublishSubject.create()

    lateinit var homeViewBinding: DrawerMainBinding
        private set

    internal lateinit var renderer: HomeScreenRenderer
        private set

    /**
     * Also stores the binding in homeViewBinding, which the renderer built in onCreate reads.
     */
    override fun createBinding(): DrawerMainBinding =
        DrawerMainBinding.inflate(layoutInflater).also { homeViewBinding = it }

    /**
     * Returns the injected view model, so this is valid only after injection.
     */
    override fun createViewModel(): BaseViewModel2 = viewModel

    /**
     * A PublishSubject does not replay, so an intent sent before the view model subscribes is
     * lost.
     */
    override fun intents(): Observable<out Named> = viewStateSubject2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // homeViewBinding is lateinit, so this needs createBinding to have run during
        // super.onCreate.
        renderer = HomeScreenRenderer(this, homeViewBinding)
        // The greeting, whose button opens the side menu, has its own place above the widgets.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.personalizedMessageContainer, PersonalizedMessageWidgetFragment()).commit()
        // Widget events are observed before the first intents are sent.
        observeOnAllWidgetEvents()
        // Both requests are sent on every creation, including after a configuration change.
        // GetOnboardingEnabledIntent is subclassed anonymously because it is a class rather than
        // an object.
        viewStateSubject2.onNext(HomeScreenIntent.OnInitialize)
        viewStateSubject2.onNext(object : HomeScreenIntent.GetOnboardingEnabledIntent() {})
    }

    /** Location services are off: the rider is taken to the system's location settings. */
    fun requestEnableLocation() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is passed on, whatever its request code.
        handleLocationPermissionResult(requestCode, permissions, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from onboarding, including a cancel, sends the dismiss intent.
        if (requestCode == REQUEST_ONBOARDING) viewStateSubject2.onNext(HomeScreenIntent.DismissOnboardingIntent)
    }

    override fun render(viewState: ViewState2) {
        // States that are not a DefaultViewState carrying a HomeScreenViewStatePayload are
        // ignored.
        val payload = (viewState as? DefaultViewState)?.payload as? HomeScreenViewStatePayload ?: return
        bindViewState(viewState as DefaultViewState)
        renderer.renderViewState(payload)
        // The flag may be null, and only true opens onboarding. onboardingOpened lives only in
        // this instance.
        if (payload.isOnboardingEnabled == true && !onboardingOpened) {
            onboardingOpened = true
            startActivityForResult(Intent(this, HomeOnboardingActivity::class.java), REQUEST_ONBOARDING)
        }
    }
}
