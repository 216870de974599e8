/*
 * Writes log calls to Android logcat and tags each line with the simple name of the calling class.
 * callerTag finds the first stack frame outside this logger and the logging interfaces, and
 * createTag trims that frame's class name into a tag. formatMessage builds the body from the
 * message, the metadata map and the stack trace. Warnings go out at info level, exceptions at
 * warn, fatals and errors at error, and debug at debug.
 */
package app.logging2

import android.os.Build
import android.util.Log
import app.logging.LogManager
import app.logging.Logger
import java.io.PrintWriter
import java.io.StringWriter
import java.util.regex.Pattern

class LogcatLogger : Logger {
    /**
     * Matched by prefix, so inner and anonymous classes of these, such as LogcatLogger$Companion,
     * are skipped too.
     */
    private val ignoredClassNames: List<String> =
        listOf(LogcatLogger::class.java.name, LogManager::class.java.name, Logger::class.java.name)

    /**
     * Each part is optional: message "x" with metadata {a=1} and no throwable gives the lines "x"
     * and "metadata: {a=1}", while an empty message or empty metadata adds nothing.
     */
    private fun formatMessage(message: String, throwable: Throwable?, metadata: Map<String, Any?>?): String {
        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        if (message.isNotEmpty()) {
            printWriter.println(message)
        }
        metadata?.let {
            if (it.isNotEmpty()) {
                printWriter.print("metadata: ")
                printWriter.println(it)
            }
        }
        throwable?.printStackTrace(printWriter)
        printWriter.flush()
        return stringWriter.toString()
    }

    private fun formatThrowable(throwable: Throwable, metadata: Map<String, Any?>?): String =
        formatMessage("", throwable, metadata)

    /**
     * For app.ui.MainActivity$onCreate$1 the class part is MainActivity$onCreate$1, and stripping
     * the suffix leaves MainActivity$onCreate. Tags are cut to MAX_TAG_LENGTH only below API 26.
     */
    private fun createTag(element: StackTraceElement): String {
        var tag = element.className.substringAfterLast('.')
        val m = classSuffixPattern.matcher(tag)
        if (m.find()) {
            tag = m.replaceAll("")
        }

        if (tag.length > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < 26) {
            tag = tag.substring(0, MAX_TAG_LENGTH)
        }
        return tag
    }

    private fun callerTag(): String {
        // A fresh Throwable's stack trace starts at this method, whose frame is skipped; first
        // throws if every frame is ignored.
        val element =
            Throwable().stackTrace.first { element ->
                ignoredClassNames.none { element.className.startsWith(it) }
            }
        return createTag(element)
    }

    override fun logWarning(message: String, throwable: Throwable?, metadata: Map<String, Any?>?) {
        Log.i(callerTag(), formatMessage(message, throwable, metadata))
    }

    override fun logException(throwable: Throwable, metadata: Map<String, Any?>?) {
        Log.w(callerTag(), formatThrowable(throwable, metadata))
    }

    override fun logFatal(throwable: Throwable, metadata: Map<String, Any?>?) {
        Log.e(callerTag(), formatThrowable(throwable, metadata))
    }

    override fun logError(message: String, throwable: Throwable?, metadata: Map<String, Any?>?) {
        Log.e(callerTag(), formatMessage(message, throwable, metadata))
    }

    override fun logDebug(message: String, throwable: Throwable?, metadata: Map<String, Any?>?) {
        Log.d(callerTag(), formatMessage(message, throwable, metadata))
    }

    companion object {
        private const val MAX_TAG_LENGTH = 23

        /** strips anonymous class suffixes such as `$1$2` from the tag */
        private val classSuffixPattern: Pattern = "(\\$\\d+)+$".toPattern()
    }
}
