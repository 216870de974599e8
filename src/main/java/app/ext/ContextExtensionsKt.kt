package app.ext

import android.content.Context
import android.os.Handler
import androidx.annotation.CheckResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biometric.EndlessScrollListener
import io.reactivex.Observable

/**
 * Emits the endless scroll listener together with the next page
 * when the recyclerView is scrolled down and its bottom end is reached.
 *
 * Nothing is emitted unless the [RecyclerView.LayoutManager] is a [LinearLayoutManager].
 * */
fun RecyclerView.observeEndlessPages(): Observable<Pair<EndlessScrollListener, Int>> = Observable.create {
    // With any other layout manager, no listener is registered and nothing is ever emitted.
    val layoutManager = layoutManager as? LinearLayoutManager ?: return@create

    val endlessScrollListener = object : EndlessScrollListener(layoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
            // Load more items on scroll down.
            it.onNext(this to page)
        }
    }

    // Each subscription adds its own listener to this RecyclerView, and removes it when disposed.
    addOnScrollListener(endlessScrollListener)
    it.setCancellable { removeOnScrollListener(endlessScrollListener) }
}

@CheckResult
fun RecyclerView.ViewHolder.getViewHolderContext(): Context = itemView.context

/**
 * Resets the given endless scroll listener.
 * */
fun RecyclerView.detachScrollListener(endlessScrollListener: EndlessScrollListener) {
    // Only the listener's state is reset, and the receiver RecyclerView is not used.
    endlessScrollListener.reset()
}

/**
 * Safely removes the item decoration if the recycler view has it.
 * Items are removed by the index.
 *
 * @param decorationIndex should be greater than or equal to zero.
 * */
fun RecyclerView.removeItemDecorationIfPresent(decorationIndex: Int) {
    // Indices at or beyond the current decoration count are ignored.
    if (itemDecorationCount > decorationIndex) {
        removeItemDecorationAt(decorationIndex)
    }
}

/**
 * Scrolls to the specific position after a delay.
 * */
fun RecyclerView?.scrollToPositionDelayed(position: Int) {
    this?.let {
        // The scroll runs on the main looper 200 ms later, using this captured RecyclerView.
        Handler(it.context.mainLooper).postDelayed(
            { scrollToPositionNow(position) },
            200L
        )
    }
}

private fun RecyclerView?.scrollToPositionNow(position: Int) {
    this?.scrollToPosition(position)
}
