/*
 * Wraps the return date for the view state; the date may be null.
 */
package app.booking.minovio

import app.ui.model.DateTimeUiModel

data class ReturnDatePayload(val date: DateTimeUiModel?)
