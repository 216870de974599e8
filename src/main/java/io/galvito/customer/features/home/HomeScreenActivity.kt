package io.galvito.customer.features.home

import android.os.Bundle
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
 * The home screen: a drawer with the side menu and, in its content, the home widgets the view
 * model lists, each drawn by [HomeScreenRenderer] as a fragment.
 */
class HomeScreenActivity : HomeScreenBaseActivity(), SideMenuView {

    @Inject
    lateinit var viewModel: HomeScreenViewModel

    /** Formats the wallet balance shown in the side menu. */
    @Inject
    lateinit var currencyFormatter: PriceFormatter

    /** Intents of this screen; the view model listens to them from onCreate on. */
    val viewStateSubject2: PublishSubject<HomeScreenIntent> = PublishSubject.create()

    lateinit var homeViewBinding: DrawerMainBinding
        private set

    private lateinit var renderer: HomeScreenRenderer

    override fun createBinding(): DrawerMainBinding =
        DrawerMainBinding.inflate(layoutInflater).also { homeViewBinding = it }

    override fun createViewModel(): BaseViewModel2 = viewModel

    override fun intents(): Observable<out Named> = viewStateSubject2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        renderer = HomeScreenRenderer(this, homeViewBinding)
        viewStateSubject2.onNext(HomeScreenIntent.OnInitialize)
    }

    override fun render(viewState: ViewState2) {
        val payload = (viewState as? DefaultViewState)?.payload as? HomeScreenViewStatePayload ?: return
        bindViewState(viewState as DefaultViewState)
        renderer.renderViewState(payload)
    }
}
