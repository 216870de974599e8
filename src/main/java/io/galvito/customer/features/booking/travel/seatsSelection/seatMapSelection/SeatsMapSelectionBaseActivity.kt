/*
 * Gives SeatsMapSelectionActivity its injection, content view and typed rendering. A lazily built
 * component manager, synchronized by Kotlin's default lazy mode, supplies the component. inject,
 * run from the listener added in init, casts that component to SeatsMapSelectionActivityInjector
 * and fills the activity once. onCreate creates the binding after BaseActivity's onCreate, sets
 * its root as content and then subscribes intents() to the events consumer.
 */
package io.galvito.customer.features.booking.travel.seatsSelection.seatMapSelection

import android.os.Bundle
import app.base.BaseActivity
import app.injection.booking.SeatsMapSelectionActivityInjector
import app.seats.SeatsMapSelectionViewState
import app.state.BaseViewModel2

import app.state.ViewState2
import app.ui.binding.TabLayoutBinding
import components.ComponentHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import io.galvito.presentation.features.booking.confirm.travel.seatMapSelection.SeatsMapSelectionViewModel

/**
 * Hilt-style base of SeatsMapSelectionActivity: injects it through the activity component's
 * SeatsMapSelectionActivityInjector once its context is available, sets the content from the
 * seat map's binding and hands the view model's states to onRenderState.
 */
abstract class SeatsMapSelectionBaseActivity : BaseActivity(), ComponentHolder {

    abstract var viewModel: SeatsMapSelectionViewModel

    /**
     * As a lateinit, reading it before onCreate sets it throws.
     */
    protected lateinit var binding: TabLayoutBinding

    private val componentManager by lazy { ActivityComponentManager(this) }

    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    protected abstract fun createBinding(): TabLayoutBinding

    protected abstract fun onRenderState(viewState: SeatsMapSelectionViewState)

    override fun createViewModel(): BaseViewModel2 = viewModel

    /**
     * A state of any other type fails this cast with ClassCastException.
     */
    override fun render(viewState: ViewState2) = onRenderState(viewState as SeatsMapSelectionViewState)

    /** -1: BaseActivity leaves the content view and the intents to onCreate below. */
    final override fun getLayoutResId(): Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        intents().doOnNext(events).subscribe()
    }

    private fun inject() {
        if (!injected) {
            // Set first, so any later callback returns at once.
            injected = true
            (generatedComponent() as SeatsMapSelectionActivityInjector).inject(this as SeatsMapSelectionActivity)
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
