package shared.core.models.ui.tickets

import android.os.Parcelable
import app.ui.model.DateTimeUiModel
import io.galvito.domain.models.TicketStatus
import kotlinx.parcelize.Parcelize

/**
 * A help ticket as the tickets list and the comments screen show it; passed to the comments screen
 * as an intent extra. lastCommentDate is the anchor the next page of tickets is asked from.
 */
@Parcelize
data class TicketUiModel(
    val id: String,
    val title: String,
    val status: TicketStatus,
    val trip: TicketTripUiModel,
    val lastCommentDate: DateTimeUiModel
) : Parcelable

/**
 * The booked trip a ticket is about: its date and the drop-off station it went to.
 */
@Parcelize
data class TicketTripUiModel(
    val date: DateTimeUiModel,
    val location: String
) : Parcelable
