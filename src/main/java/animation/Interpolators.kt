package animation

import android.animation.TimeInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

/** The curves the sign-in screens animate with. */
object Interpolators {

    /** Views coming in start fast and settle slowly. */
    fun enterInterpolator(): TimeInterpolator = LinearOutSlowInInterpolator()
}
