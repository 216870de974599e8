/*
 * Forwards the app-open callback to the Push Kit controller on a background task, and only acts
 * when the controller reports a Huawei device. The @Keep annotation stops code shrinking from
 * removing or renaming the class.
 */
package com.moengage.hms.pushkit

import android.content.Context
import androidx.annotation.Keep
import com.moengage.core.Logger
import com.moengage.core.executor.Task
import com.moengage.core.executor.TaskManager
import com.moengage.hms.pushkit.internal.PushKitController
import com.moengage.push.hms.puskit.PushKitHandler

@Keep
class PushKitHandlerImpl : PushKitHandler {

    private val tag = "PushKit_1.2.00_PushKitHandlerImpl"

    override fun onAppOpen(context: Context) {
        Logger.v("$tag onAppOpen() : ")
        // The device check and the controller call both run on the TaskManager's executor, not on
        // the caller's thread.
        TaskManager.getInstance().execute(object : Task {
            override fun execute() {
                with(PushKitController) {
                    if (isHuaweiDevice()) {
                        onAppOpen(context)
                    }
                }
            }

        })
    }
}
