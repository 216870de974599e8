package reservations.list

import app.ui.model.DateTimeUiModel

/** A reservation's shift time as its row shows it, e.g. "07:30 AM". */
internal fun DateTimeUiModel.formatTime(): String = timeText

/** A day header of the reservations list, e.g. "Mon 21 Dec". */
internal fun DateTimeUiModel.formatDay(): String = dayNameMonthName
