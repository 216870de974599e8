package app.ui.model

/**
 * One day of office shifts; isSelected marks the day the rider is looking at.
 */
data class ShiftDay(
    val date: DateTimeUiModel,
    val shifts: List<ShiftUiModel>,
    val isToday: Boolean,
    val shouldShowDeadlineBanner: Boolean,
    val isSelected: Boolean = false
) : UiModel
