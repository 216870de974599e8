/*
 * Copies each boolean it receives straight into the activity's isLoading flag.
 */
package io.galvito.customer.features.booking.search

internal class LoadingFlagHandler(private val activity: SearchResultsActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.isLoading = it
    }
}
