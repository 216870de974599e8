/*
 * An uncaught-exception handler that lets intercept claim a throwable first. Unclaimed throwables
 * go to remoteHandler, or are rethrown when there is none.
 */
package app.di3

internal class CrashReportingExceptionHandler(
    private val remoteHandler: Thread.UncaughtExceptionHandler?,
    private val intercept: (Throwable) -> Boolean,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        if (!intercept(throwable)) {
            if (remoteHandler != null) {
                remoteHandler.uncaughtException(thread, throwable)
            } else {
                throw throwable
            }
        }
    }
}
