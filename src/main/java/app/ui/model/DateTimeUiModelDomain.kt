package app.ui.model

import app.mapper4.DateFormatMapper
import app.model2.DateTimeItem

/** This time as the domain's use cases take it. */
fun DateTimeUiModel.toDomain(mapper: DateFormatMapper): DateTimeItem = mapper.toData(this)
