package io.galvito.customer.common.widget.inputviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SearchView
import kotlinx.coroutines.Job
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Pushes each query text change to the registered callback and to the observable stream.
 */
class ObservableSearchView(context: Context, attrs: AttributeSet) : SearchView(context, attrs), SearchView.OnQueryTextListener {
    private val textSubject = PublishSubject.create<String>()
    private var pendingRequest: Job? = null
    private var onTextChangedAsync: ((String?) -> Job?)? = null

    init {
        isIconified = false
        clearFocus()
        setOnQueryTextListener(this)
    }

    /**
     * Returning true marks the submit as handled, so SearchView takes no default submit action.
     */
    override fun onQueryTextSubmit(query: String?) = true

    override fun onQueryTextChange(newText: String?): Boolean {
        // Cancel the work started for the previous text before starting a new one
        pendingRequest?.cancel()
        // A callback returning null leaves no job to cancel on the next change.
        pendingRequest = onTextChangedAsync?.invoke(newText)
        // Null text is sent as an empty string, since RxJava subjects reject null items.
        textSubject.onNext(newText ?: "")
        return false
    }

    /**
     * PublishSubject keeps no history, so subscribers get only texts typed after they subscribe.
     */
    val observable: Observable<String>
        get() = textSubject.share()

    fun setOnQueryTextChangedAsyncListener(onTextChangedAsync: (String?) -> Job?) {
        this.onTextChangedAsync = onTextChangedAsync
    }

    fun setOnQueryTextChangedListener(onTextChanged: (String?) -> Unit) {
        // Replaces any async listener, because only one callback is held at a time.
        onTextChangedAsync = {
            onTextChanged(it)
            null
        }
    }

}
