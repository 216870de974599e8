/*
 * Lifecycle and activity-result hooks for sign-in, holding the activity only weakly.
 */
package app.signin

import android.app.Activity
import android.content.Intent
import java.lang.ref.WeakReference

abstract class ActivityResultHandler(private val activityWeakReference: WeakReference<out Activity>) {

  /**
   * Returns the reference itself, whose activity may already have been cleared.
   */
  protected fun getActivity() = activityWeakReference

  abstract fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

  abstract fun onStart()

  abstract fun onStop()
}
