/*
 * Keeps a short in-memory history of which activities were created (with their saved-state
 * bundles) and which were resumed, and renders it as text for diagnostics. The two lifecycle
 * callbacks that do anything push into size-bounded replay subjects. dumpHistory snapshots both
 * buffers, trims them to the requested limits and formats the result with the process id.
 */
package app.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Process
import io.reactivex.subjects.ReplaySubject

object ActivityHistoryTracker : Application.ActivityLifecycleCallbacks {

  /**
   * The data class's generated toString is the output format of dumpHistory, so the field names
   * here are the labels that dumpHistory searches for and replaces.
   */
  private data class ActivitiesHistory(
    val processId: Int,
    val createdActivities: List<Pair<String, String>>,
    val resumedActivities: List<String>
  )

  /**
   * Each replay buffer holds at most the 5 newest items and drops the oldest. A limit above 5
   * therefore still yields at most 5 entries.
   */
  private val resumedActivities = ReplaySubject.createWithSize<String>(5)
  private val createdActivities = ReplaySubject.createWithSize<Pair<String, Bundle?>>(5)

  /**
   * The parameters come in resumed-then-created order, the reverse of dumpHistory's, so callers
   * must match them by position.
   */
  private fun buildHistory(
    resumedActivitiesLimit: Int,
    createdActivitiesLimit: Int
  ): ActivitiesHistory {
    /**
     * If the pid lookup throws, 0 is used so a dump can still be built.
     */
    val processId = runCatching { Process.myPid() }.getOrDefault(0)
    val resumedActivities = getResumedActivitiesHistory(resumedActivitiesLimit)
    val createdActivities = getCreatedActivitiesHistory(createdActivitiesLimit)
    return ActivitiesHistory(processId, createdActivities, resumedActivities)
  }

  fun dumpHistory(
    createdActivitiesLimit: Int = 5,
    resumedActivitiesLimit: Int = 5
  ): String {
    // The replacements put each field on its own line, e.g. "ActivitiesHistory(processId=42,
    // createdActivities=[...], resumedActivities=[...])" becomes four lines, the first being
    // "ActivitiesHistory(".
    return buildHistory(resumedActivitiesLimit, createdActivitiesLimit)
      .toString()
      .replace("processId", "\nprocessId")
      .replace("resumedActivities", "\nresumedActivities")
      .replace("createdActivities", "\ncreatedActivities")
  }

  private fun getCreatedActivitiesHistory(limit: Int): List<Pair<String, String>> {
    // getValues copies the current buffer into an array, oldest first, and takeLast keeps the
    // newest entries: with 5 buffered and limit 2, the last 2 are kept.
    val lastCreated = createdActivities.getValues(emptyArray()).takeLast(limit)
    val list = mutableListOf<Pair<String, String>>()

    lastCreated.forEach {
      val simpleName = it.first
      val bundleString = bundleToString(it.second)

      list += Pair(simpleName, bundleString)
    }
    return list
  }

  private fun getResumedActivitiesHistory(limit: Int): List<String> {
    return resumedActivities.getValues(emptyArray()).takeLast(limit).toList()
  }

  private fun bundleToString(bundle: Bundle?): String {
    return if (bundle != null) {
      val keys = bundle.keySet()
      // A null bundle and an empty bundle both print as "{null}", so the two cases look the same
      // in the dump.
      if (keys.isNullOrEmpty()) "{null}"
      else {
        // Produces text such as "{a: 1, b: x}", using each value's own string form.
        keys.joinToString(separator = ", ", prefix = "{", postfix = "}") {
          "$it: ${bundle.get(it)}"
        }
      }
    } else {
      "{null}"
    }
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    // Only the runtime class's simple name is kept, so two activities with the same simple name in
    // different packages cannot be told apart.
    createdActivities.onNext(Pair(activity::class.java.simpleName, savedInstanceState))
  }

  override fun onActivityDestroyed(activity: Activity) {

  }

  override fun onActivityPaused(activity: Activity) {

  }

  override fun onActivityResumed(activity: Activity) {
    resumedActivities.onNext(activity::class.java.simpleName)
  }

  override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {

  }

  override fun onActivityStarted(activity: Activity) {

  }

  override fun onActivityStopped(activity: Activity) {

  }
}
