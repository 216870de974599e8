/*
 * ViewModel factory that builds an HttpTransactionViewModel for the given transaction id and
 * rejects any other requested class with IllegalArgumentException.
 */
package app.transactions2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HttpTransactionViewModelFactory(private val transactionId: Long = 0L) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass == HttpTransactionViewModel::class.java) { "Cannot create $modelClass" }
        // The cast cannot fail because require has already matched the class.
        return HttpTransactionViewModel(transactionId) as T
    }
}
