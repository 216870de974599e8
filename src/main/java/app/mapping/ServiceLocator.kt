package app.mapping

/** The mappers the booking parts use, from the app's mapper locator ([app.mapper4.ServiceLocator]). */
object ServiceLocator {
    val dateTimeMapper get() = app.mapper4.ServiceLocator.dateTimeMapper
}
