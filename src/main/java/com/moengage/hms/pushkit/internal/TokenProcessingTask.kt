/*
 * Wraps token processing as an SDK task tagged PUSHKIT_TOKEN_PROCESSOR and marked non-synchronous,
 * then hands the token and the name of what registered it to TokenHandler.
 */
package com.moengage.hms.pushkit.internal

import android.content.Context
import com.moengage.core.Logger
import com.moengage.core.executor.SDKTask
import com.moengage.core.executor.TaskResult

class TokenProcessingTask(
    context: Context,
    private val token: String,
    private val registeredBy: String
) : SDKTask(context) {

    private val tag = "PushKit_1.2.00_TokenProcessingTask"

    override fun getTaskTag(): String {
        return "PUSHKIT_TOKEN_PROCESSOR"
    }

    override fun isSynchronous(): Boolean {
        return false
    }

    /**
     * Exceptions are logged and swallowed, and the inherited taskResult is returned either way, so
     * the return value does not show whether processing failed.
     */
    override fun execute(): TaskResult {
        try {
            Logger.v("$tag execute() : Processing Push Token")
            TokenHandler.processPushToken(token, registeredBy, context)
            Logger.v("$tag execute() : Task Completed")
        } catch (e: Exception) {
            Logger.e("$tag execute() : ", e)
        }
        return taskResult
    }

}
