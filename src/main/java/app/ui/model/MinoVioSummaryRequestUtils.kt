/*
 * Tells whether the request includes an inbound start date.
 */
package app.ui.model

val MinoVioSummaryRequestUiModel.hasInboundStartDate: Boolean
    get() = inboundStartDate != null
