/*
 * Shows a sheet that lets the user pick several feedback topics and returns them when done is
 * tapped. It tells the base sheet to use full height and not to start expanded. newInstance hands
 * the topics and a SelectionListener straight to fields; onViewCreated then fills a flexbox list
 * through NestedFeedbackAdapter and wires the close and done controls. Each adapter tap toggles
 * the topic in selectedItems. Done passes a copy of that list to the listener before dismissing,
 * while close dismisses without reporting. The base sheet's intent and render hooks are left
 * empty, so no intents are emitted and no state is drawn.
 */
package app.feedback.nested

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import io.reactivex.Observable
import io.galvito.customer.common.nomvi.NoIntent
import app.intents.IntentHandler
import app.intents.ViewState
import app.state.BaseViewModel2
import app.ui.binding.RecyclerBinding
import ratingoptions.TopicOption
import app.feedback.nested.BaseBottomSheet

class NestedFeedbackSheet : BaseBottomSheet<RecyclerBinding, NoIntent, ViewState>() {

    override fun getIntents(): Observable<NoIntent> {

        return Observable.empty()
    }

    override fun getStateReducer(): BaseViewModel2 {
        return IntentHandler
    }

    override fun render(viewState: ViewState) {

    }

    override fun isFullHeight(): Boolean {
        return true
    }

    override fun isStartExpanded(): Boolean {
        return false
    }

    override fun getBindingInflater(): Function3<LayoutInflater, ViewGroup, Boolean, RecyclerBinding> {
        return RecyclerBinding::inflate
    }

    /**
     * These fields are set only by newInstance and are not saved; a sheet the system recreates
     * without them closes itself.
     */
    private lateinit var nestedFeedBackItemSelection: SelectionListener
    private lateinit var normeTraOptions: List<TopicOption>
    private lateinit var title: String
    private val selectedItems: ArrayList<TopicOption> = ArrayList()
    /**
     * A new adapter is built each time the view is created, but selectedItems lives on the
     * fragment and the topics keep their changed flags. A rebuilt list therefore shows and reports
     * the earlier picks.
     */
    private lateinit var nestedFeedbackItemsAdapter: NestedFeedbackAdapter

    @JvmField
    val cache: MutableMap<Any, Any?> = mutableMapOf()

    companion object Factory {

        fun newInstance(
            title: String?,
            nestedFeedBackList: List<TopicOption>,
            onNestedFeedBackItemSelection: SelectionListener
        ): NestedFeedbackSheet {

            val fragment = NestedFeedbackSheet()

            fragment.normeTraOptions = nestedFeedBackList
            fragment.nestedFeedBackItemSelection = onNestedFeedBackItemSelection
            title?.let {
                fragment.title = it
            }


            return fragment
        }
    }

    interface SelectionListener {
        fun onItemSelected(selectedItems: List<TopicOption>)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet recreated by the system has no topics or listener, so it closes instead.
        if (!::normeTraOptions.isInitialized) return dismiss()
        populateNestedItems(normeTraOptions)
        bindViews()
    }

    override fun clearCache() {
        cache.clear()
    }

    private fun populateNestedItems(list: List<TopicOption>) {
        // Topics are laid out in rows, with each row centered.
        val flexboxLayoutManager = FlexboxLayoutManager(context, FlexDirection.ROW).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.CENTER
        }
        binding().recyclerView.layoutManager = flexboxLayoutManager

        // Each tap toggles the topic in the list, so a topic tapped twice is not reported and none
        // is listed twice.
        nestedFeedbackItemsAdapter = NestedFeedbackAdapter { topic ->
            if (!getSelectedItems().remove(topic)) getSelectedItems().add(topic)
        }
        binding().recyclerView.adapter = nestedFeedbackItemsAdapter
        nestedFeedbackItemsAdapter.submitList(list)
    }

    private fun bindViews() {
        with(binding()) {
            text.text = title
            firstImage.setOnClickListener(::onCloseClick)
            iconButton.setOnClickListener(::onDoneClick)
        }
    }

    private fun onDoneClick(view: View) {
        // A copy is passed, so later changes to selectedItems cannot alter the list the listener
        // received.
        nestedFeedBackItemSelection.onItemSelected(selectedItems.toMutableList().toList())
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Returns the live list, not a copy; the adapter callback adds and removes topics through it.
     */
    fun getSelectedItems(): ArrayList<TopicOption> = selectedItems
}
