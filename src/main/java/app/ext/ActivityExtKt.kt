package app.ext

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import app.logging.LogManager

/**
 * Apply insets of the system bars as padding for the provided view.
 *
 * @param targetView The view that receives the system bar insets as padding.
 */
fun Activity.applySystemBarPadding(targetView: View) {
  ViewCompat.setOnApplyWindowInsetsListener(targetView) { view, insets ->
    with(insets.getInsets(WindowInsetsCompat.Type.systemBars())) {
      // Padding is replaced, not added to, so any padding set in the layout is lost.
      view.setPadding(left, top, right, bottom)
    }
    // Returning CONSUMED stops these insets from reaching the children of targetView.
    WindowInsetsCompat.CONSUMED
  }
}

/**
 * Adds a callback to check keyboard visibility and returns the listener added. Make sure to call
 * [ViewTreeObserver.removeOnGlobalLayoutListener] to then remove the listener when your done with
 * it.
 *
 * @param containerView The view that we are checking its visibility, it's the view that's holding
 * the content of the current activity.
 * @param onOpened callback when the keyboard is open.
 * @param onClosed callback when the keyboard is closed.
 */
fun Activity.addKeyboardVisibilityListener(
  containerView: View,
  onOpened: (Int) -> Unit,
  onClosed: (Int) -> Unit
): ViewTreeObserver.OnGlobalLayoutListener {
  // Tracks the last reported state so each callback fires once per transition, not on every layout
  // pass.
  var wasOpened = false

  val listener = ViewTreeObserver.OnGlobalLayoutListener {
    val rect = Rect()

    containerView.getWindowVisibleDisplayFrame(rect)

    val screenHeight = containerView.rootView.height
    // The keyboard height is the part of the root view below the visible frame: on a 2000 px root
    // with the frame ending at 1400, it is 600 px.
    val keypadHeight = screenHeight - rect.bottom

    // The keyboard counts as open once it covers more than 15% of the root view.
    if (keypadHeight > screenHeight * 0.15 && !wasOpened) {
      onOpened(keypadHeight)
      wasOpened = true
    } else if (keypadHeight < screenHeight * 0.15 && wasOpened) {
      onClosed(keypadHeight)
      wasOpened = false
    }
  }

  // The listener stays registered until the caller removes it with the returned reference.
  containerView.viewTreeObserver.addOnGlobalLayoutListener(listener)
  return listener
}

/**
 * Lays the content out behind the status bar in sticky immersive mode with a light status bar.
 */
inline fun AppCompatActivity.hideSystemBars() {
  window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
      View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
      View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
      View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

/**
 * Get the height of the screen available for the activity.
 */
inline fun Activity.getScreenHeight(): Int {
  val displayMetrics = DisplayMetrics()
  this.windowManager.defaultDisplay.getMetrics(displayMetrics)
  // Uses the deprecated display metrics on every API level, unlike getScreenWidth.
  return displayMetrics.heightPixels
}

/**
 * Get the width of the screen available for the activity.
 */
inline fun Activity.getScreenWidth(): Int {
  @Suppress("DEPRECATION")
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    val windowMetrics = this.windowManager.currentWindowMetrics
    val windowInsets = windowMetrics.windowInsets
    val insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
    windowMetrics.bounds.width() - insets.left - insets.right
  } else {
    val displayMetrics = DisplayMetrics()
    this.windowManager.defaultDisplay.getMetrics(displayMetrics)
    displayMetrics.widthPixels
  }
}

/**
 * Hide the keyboard in the provided activity or the value of its [currentFocus].
 */
inline fun Activity.hideKeyboard() {
  // Nothing happens when no view has focus.
  val view = currentFocus
  view?.let {
    val imm = this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
  }
}

/**
 * @return true if the lifecycle [Lifecycle.State] is at least started.
 */
inline fun AppCompatActivity.isAtLeastStarted(): Boolean {
  return this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}

/**
 * @return true if the provided activity's location access is enabled.
 */
inline fun Activity.isLocationEnabled(): Boolean {
  val locationManager = this.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
  // A missing location service counts as disabled.
  return locationManager?.let { LocationManagerCompat.isLocationEnabled(it) } ?: false
}

/**
 * @return true if fine location permission is granted.
 */
inline fun Activity.hasFineLocationPermission(): Boolean {
  return this.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
}

/**
 * @return true if coarse location permission is granted.
 */
inline fun Activity.hasCoarseLocationPermission(): Boolean {
  return this.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
}

/**
 * Checks whether this activity is the only and top activity of its task.
 *
 * @return true if the top activity is this activity.
 */
inline fun Activity.isTopActivity(): Boolean {
  val activityManager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    // Only the first app task is inspected; an empty task list throws.
    if (activityManager.appTasks[0].taskInfo.numActivities == 1 &&
      activityManager.appTasks[0].taskInfo.topActivity?.className == this.javaClass.name
    ) {
      return true
    }
  } else {
    @Suppress("DEPRECATION")
    if (activityManager.getRunningTasks(10)[0].numActivities == 1 &&
      activityManager.getRunningTasks(10)[0].topActivity?.className == this.javaClass.name
    ) {
      return true
    }
  }

  return false
}

/**
 * @return true if a permission is granted.
 */
inline fun Activity.hasPermission(permission: String): Boolean {
  // checkSelfPermission is compared against PERMISSION_GRANTED, so any other result counts as not granted.
  return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * This function returns true if the screen height, converted with [toPxInt], is smaller
 * or equal to 640.
 *
 * @return true if the converted screen height is at most 640
 */
inline fun Activity.isSmallScreen() = this.toPxInt(this.getScreenHeight()) <= 640f

/**
 * Logs the provided exception.
 */
inline fun logError(ex: Exception) {
  LogManager.logException(ex)
}

/**
 * Returns the navigation bar of the provided activity.
 */
inline fun Activity.getNavigationBarView(): View? {
  return this.findViewById(android.R.id.navigationBarBackground)
}

/**
 * This function calculates the height of the bottom navigation bar.
 *
 * @return The height of the device navigation bar.
 */
inline fun Context.getNavigationBarHeight(): Int {
  // Looks up the platform dimension by name; on devices without it the result is 0 rather than an
  // error.
  val resourceId = this.resources.getIdentifier("navigation_bar_height", "dimen", "android")
  return if (resourceId > 0) {
    this.resources.getDimensionPixelSize(resourceId)
  } else 0
}

/**
 * Opens settings so that the user can allow the required information about the app or devices.
 */
inline fun Activity.openAppSettings() {
  Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
    // The package URI opens the details screen of this app rather than the general settings list.
    val uri = Uri.fromParts("package", this.packageName, null)
    it.data = uri
    this.startActivity(it)
  }
}

/**
 * Requests the provided permissions.
 */
inline fun Activity.requestPermissions(
  permissions: Array<String>,
  requestCode: Int
) =
  ActivityCompat.requestPermissions(
    this,
    permissions,
    requestCode
  )

/**
 * Requests a permission.
 */
inline fun Activity.requestPermission(
  permission: String,
  requestCode: Int
) {
  // Both branches make the same request; the rationale check does not change what is sent.
  if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
    ActivityCompat.requestPermissions(
      this, arrayOf(permission),
      requestCode
    )
  } else {
    ActivityCompat.requestPermissions(
      this,
      arrayOf(permission),
      requestCode
    )
  }
}

/**
 * Global toast builder.
 */
inline fun Activity.showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) =
  Toast.makeText(this, msg, duration).show()
