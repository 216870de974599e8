package app.ext

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.google.android.gms.common.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability

/**
 * returns size in pixel for the provide value in dp.
 *
 * @param dp the size in dp units.
 */
inline fun Context.toPx(dp: Float): Float {
  // Scales by display density: 16 dp on a density of 2.0 gives 32 px.
  return TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, dp, this.resources.displayMetrics
  )
}

/**
 * returns size in pixel for the provide integer value in dp.
 *
 * @param dp the size in dp units.
 */
inline fun Context.toPxInt(dp: Int): Float {
  // The result stays a Float despite the Int name.
  return this.toPx(dp.toFloat())
}

/** This many dp in whole pixels, scaled by the system display density. */
val Int.dp: Int
  get() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
  ).toInt()

inline fun Context.getDimensionPixelSize(dimenId: Int): Int {
  return this.resources.getDimensionPixelSize(dimenId)
}

inline fun Context.isGmsAvailable(): Boolean {
  // Availability counts only an exact SUCCESS result; any other status reads as unavailable.
  val gmsApi = com.google.android.gms.common.GoogleApiAvailability.getInstance()
  val isGmsAvailable = gmsApi.isGooglePlayServicesAvailable(this)
  return isGmsAvailable == ConnectionResult.SUCCESS
}

inline fun Context.isHmsAvailable(): Boolean {
  // Same rule as isGmsAvailable, using the HMS ConnectionResult constant rather than the Google
  // one.
  val hmsApi = HuaweiApiAvailability.getInstance()
  val isAvailable = hmsApi.isHuaweiMobileServicesAvailable(this)
  return isAvailable == com.huawei.hms.api.ConnectionResult.SUCCESS
}
