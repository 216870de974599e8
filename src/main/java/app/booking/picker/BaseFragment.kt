/*
 * Ties the picker's fragments to the shared view-binding fragment base. Subclasses hand over their
 * view model, and the fragment injects itself from its component on attach, before the base attach
 * runs.
 */
package app.booking.picker

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.state.BaseViewModel2
import app.state.Named
import app.state.PayloadConsumer
import app.state.StateConsumer
import app.state.ViewState
import base.FragmentPartsInjector
import dagger.hilt.android.internal.managers.FragmentComponentManager
import fragment.BaseViewBindingFragment

/**
 * Base of the picker's fragments: the view model comes from provideViewModel, and a view state is
 * read through consume(state) { ... }.
 */
abstract class BaseFragment<VB : ViewBinding, I : Named, S : ViewState<*>> : BaseViewBindingFragment<VB, I, S>() {

    abstract fun provideViewModel(): BaseViewModel2

    /**
     * Final, so every subclass supplies its view model only through provideViewModel.
     */
    final override fun createViewModel(): BaseViewModel2 = provideViewModel()

    fun <T> consume(state: ViewState<T>, block: PayloadConsumer<T>.(StateConsumer) -> Unit) = state.consume(block = block)

    /**
     * Injection runs before super.onAttach, so the injected fields are set before the base class's
     * attach runs.
     */
    override fun onAttach(context: Context) {
        (FragmentComponentManager(this).generatedComponent() as FragmentPartsInjector).injectPart(this)
        super.onAttach(context)
    }
}

/** The toggle's state carries whether the travel category is enabled in the rider's city. */
fun PayloadConsumer<Boolean>.onToggleFeatureFlag(block: (Boolean) -> Unit) = onSuccess(block)

/** Implemented by the screen hosting [CategoryTypeToggleFragment]: told of the category picked. */
interface CategoryTypeSelectionListener {
    fun onCategoryTypeSelected(categoryType: app.ui.model.TripCategoryType)
}
