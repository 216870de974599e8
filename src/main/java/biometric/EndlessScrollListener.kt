package biometric

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Implementation of the scroll listener. It supports three [RecyclerView.LayoutManager]'s:
 * - [LinearLayoutManager]
 * - [GridLayoutManager]
 * - [StaggeredGridLayoutManager]
 *
 * Override and handle [EndlessScrollListener.onLoadMore] when you want to handle the loadMore
 *
 * Call [EndlessScrollListener.reset] when you want to reset the state.
 *
 */
abstract class EndlessScrollListener(private var layoutManager: RecyclerView.LayoutManager) : RecyclerView.OnScrollListener() {
    /**
     * Item count seen after the last completed load; compared against the current count to detect
     * new data or a reset.
     */
    private var previousTotalItemCount = 0
    private var loading = true
    private var visibleThreshold = 5
    private var startingPageIndex = 0
    private var currentPage = 0

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        var lastVisibleItemPosition = 0

        when (val lmg = layoutManager) {
            is StaggeredGridLayoutManager -> {
                // Staggered grids report one last visible position per span; the largest is used.
                val lastVisibleItemPositions = lmg.findLastVisibleItemPositions(null).apply {
                    lastVisibleItemPosition = findMax(this)
                }
            }
            is GridLayoutManager -> lastVisibleItemPosition = lmg.findLastVisibleItemPosition()
            is LinearLayoutManager -> lastVisibleItemPosition = lmg.findLastVisibleItemPosition()
        }

        // A shrinking count means the data set was replaced or cleared, so paging restarts from
        // the starting page.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex
            previousTotalItemCount = totalItemCount
            // With an empty list, stay in the loading state until items arrive, so no load fires
            // on an empty adapter.
            if (totalItemCount == 0) {
                loading = true
            }
        }

        // Growth of the count while loading means the last requested page has arrived; only then
        // can another load be triggered.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // Example: with 20 items, threshold 5 and last visible position 16, 16 + 5 > 20 triggers a
        // load.
        if (!loading && (lastVisibleItemPosition + visibleThreshold > totalItemCount)) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            // Blocks further onLoadMore calls until the item count grows past
            // previousTotalItemCount.
            loading = true
        }
    }

    /**
     * Returns the largest of the given last visible item positions.

     * @param lastVisibleItemPositions
     * An array containing the last visible item positions
     *
     * @return max value from position array.
     */
    private fun findMax(lastVisibleItemPositions: IntArray): Int {
        // An empty array yields 0, which treats the list as scrolled near the top.
        var max = 0
        for (index in lastVisibleItemPositions.indices) {
            if (index == 0) {
                max = lastVisibleItemPositions[index]
            } else if (lastVisibleItemPositions[index] > max) {
                max = lastVisibleItemPositions[index]
            }
        }
        return max
    }

    /**
     * Resets the paging state to its initial values.
     */
    fun reset() {
        currentPage = startingPageIndex
        previousTotalItemCount = 0
        loading = true
    }

    /**
     * Defines the process for actually loading more data based on page
     *
     * @param page
     * The current page number.
     *
     * @param totalItemsCount
     * The total amount of items in the list
     *
     * @param view
     * The current view that is attached to the listener
     */
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?)
}
