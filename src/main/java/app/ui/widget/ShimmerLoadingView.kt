/*
 * Lets callers start and stop the shimmer through startLoading and stopLoading. @JvmOverloads
 * supplies the two-argument constructor that layout inflation calls.
 */
package app.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * A shimmering placeholder shown while a list loads.
 */
class ShimmerLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ShimmerFrameLayout(context, attrs) {

    fun startLoading() = startShimmer()

    fun stopLoading() = stopShimmer()
}
