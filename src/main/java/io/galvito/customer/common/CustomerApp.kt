/*
 * Application class that sets up the app when the process is created. It runs the startup
 * initializer, deletes some cached map data files once, publishes the injected dependencies,
 * registers analytics, lifecycle observers and an error handler, and installs a crash handler
 * last. The injected dependencies field is read only after super.onCreate has run.
 */
package io.galvito.customer.common

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics2.FirebaseAnalyticsTracker
import app.base.ActivityHistoryTracker
import app.network.AppDependencies
import app.network.DependencyRegistry
import app.channels.ErrorHandler
import app.di3.CrashReportingExceptionHandler
import app.di3.DiApplication
import app.dispatch.EventDispatcher
import app.logging.LogManager
import app.monitoring.LogSource
import app.startup.AppInitializer
import com.huawei.hms.common.ApiException
import io.galvito.customer.common.app.AppLifecycleObserver
import java.io.File
import javax.inject.Inject

open class CustomerApp : DiApplication() {

  @Inject
  lateinit var dependencies: AppDependencies

  override fun onCreate() {
    // Runs before super.onCreate, so it comes ahead of anything DiApplication sets up there.
    AppInitializer.init(this)
    super.onCreate()
    try {
      // One-time removal of cached map data files, remembered by the "fixed" flag
      val prefs = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)
      if (!prefs.contains("fixed")) {
        val zoomTableFile = File(filesDir, "ZoomTables.data")
        val savedClientParametersFile = File(filesDir, "SavedClientParameters.data.cs")
        val dataServerControlledParametersManagerFile =
          File(filesDir, "DATA_ServerControlledParametersManager.data.v1.$packageName")
        // File.delete returns false for a missing file instead of throwing, so the flag is still
        // saved when none of these files exist.
        zoomTableFile.delete()
        savedClientParametersFile.delete()
        dataServerControlledParametersManagerFile.delete()
        prefs.edit().putBoolean("fixed", true).apply()
      }
    } catch (e: Exception) {
      // A failure is only logged, and startup goes on.
      LogManager.logException(LogSource.APP, e)
    }
    initAggregator()
    initAnalytics()
    // The handler returns true for every error it receives.
    ErrorHandler.setHandler { true }
    ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
    registerActivityLifecycleCallbacks(ActivityHistoryTracker)
    installCrashHandler()
  }

  // Swallows HMS API failures raised while offline instead of crashing the app
  private fun interceptHMSOfflineInitializationException(
    throwable: Throwable
  ): Boolean {
    // Only the direct cause is checked. With no cause the description is empty and the result is
    // false.
    val cause = throwable.cause
    val description = cause?.let { it.stackTraceToString() } ?: ""
    return when {
      cause is ApiException -> when {
        // Example: an ApiException cause whose stack trace mentions GetTokenTask is logged and
        // returns true. Any other ApiException returns false.
        description.contains("ErrorEnum") || description.contains("GetTokenTask") -> {
          LogManager.logError(LogSource.APP, throwable)
          true
        }
        else -> false
      }
      else -> false
    }
  }

  private fun initAggregator() {
    DependencyRegistry.dependencies = dependencies
  }

  private fun installCrashHandler() {
    // Returns early if the handler is already installed, so it is never wrapped twice. Otherwise
    // the previous handler is wrapped together with the HMS filter.
    when (val current = Thread.getDefaultUncaughtExceptionHandler()) {
      is CrashReportingExceptionHandler -> return
      else -> {
        Thread.setDefaultUncaughtExceptionHandler(
          CrashReportingExceptionHandler(
            current,
            ::interceptHMSOfflineInitializationException
          )
        )
      }
    }
  }

  /**
   * Registers a Firebase tracker, with a lambda that always returns false.
   */
  private fun initAnalytics() = EventDispatcher
    .registerAnalytics(tracker = FirebaseAnalyticsTracker(this)) { false }

}
