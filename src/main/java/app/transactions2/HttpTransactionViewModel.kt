/*
 * Exposes one HTTP transaction from ChuckerDatabase as LiveData, plus an expanded flag that
 * switches between full and shortened path formatting. The title, the path-difference flag and the
 * form-encoding flag are derived from the observed transaction, and collapsible combines the form
 * flag with expanded.
 */
package app.transactions2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.chucker.transactions.ChuckerDatabase
import app.livedata.combineLatest

class HttpTransactionViewModel(transactionId: Long) : ViewModel() {

    /**
     * Starts as false, so the non-null assertion in toggleExpanded holds from creation.
     */
    private val expandedMutable = MutableLiveData<Boolean>(false)

    val expanded: LiveData<Boolean> = expandedMutable
    val title = combineLatest(
        ChuckerDatabase.transactionRepository.observeTransaction(transactionId),
        expanded
    ) { transaction, expanded ->
        when {
            // The title is method, a space, then the path formatted for the current expanded
            // value, and it is empty while there is no transaction.
            transaction != null -> transaction.method + " " + transaction.getFormattedPath(expanded)
            else -> ""
        }
    }
    val pathDiffers = Transformations.map(
        ChuckerDatabase.transactionRepository.observeTransaction(transactionId)
    ) {
        // True only when the expanded and collapsed paths differ, and a null transaction gives
        // false.
        it != null && it.getFormattedPath(true) != it.getFormattedPath(false)
    }
    val isFormEncoded = Transformations.map(
        ChuckerDatabase.transactionRepository.observeTransaction(transactionId)
    ) {
        it?.requestContentType?.contains("x-www-form-urlencoded", ignoreCase = true) == true
    }
    val transaction = ChuckerDatabase.transactionRepository.observeTransaction(transactionId)
    /**
     * True unless the request is form encoded and expanded.
     */
    val collapsible = combineLatest(
        isFormEncoded,
        expanded
    ) { isFormEncoded, expanded ->
        !isFormEncoded || !expanded
    }

    fun setExpanded(expanded: Boolean) {
        expandedMutable.value = expanded
    }

    fun toggleExpanded() {
        setExpanded(!expanded.value!!)
    }

}
