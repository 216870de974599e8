/*
 * Groups cancellation and reschedule fees with a showRescheduleCTA flag as one selectable value.
 */
package app.model2

data class DeductionFeesItem(
    val cancellationFees: DeductionFeePriceItem,
    val rescheduleFees: PriceItem,
    val showRescheduleCTA: Boolean,
): SelectableItem
