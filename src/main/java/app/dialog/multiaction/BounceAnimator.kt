/*
 * Plays a four-step horizontal bounce on a view: it slides out by the offset and back, then out by
 * 60% of it and back with a bounce interpolator. The first TranslateAnimation is built once, at
 * construction, and is not started there. Each step's end listener builds and starts the next
 * step, so every call to start replays the whole chain. In right-to-left layouts the offset is
 * negated, so the motion goes the other way.
 */
package app.dialog.multiaction

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.View.LAYOUT_DIRECTION_RTL
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.annotation.Dimension
import androidx.annotation.InterpolatorRes
import androidx.annotation.Px

internal data class BounceAnimator(
    val view: View,
    @Dimension
    val offsetInDp: Float,
) {

    private val context: Context = view.context
    /**
     * Steps one to three each last DURATION (67 × 3 = 201 ms) and the last lasts 495 ms. With an
     * offset of 10, the view moves 0→10, 10→0, 0→6, then 6→0.
     */
    private val animation: TranslateAnimation = run {
        val offsetInPx = directedOffset(offsetInDp)
        TranslateAnimation(0f, offsetInPx, 0f, 0f)
            .animate(
                DURATION, android.R.anim.accelerate_decelerate_interpolator, startNow = false
            ) {
                TranslateAnimation(offsetInPx, 0f, 0f, 0f)
                    .animate(
                        DURATION,
                        android.R.anim.accelerate_interpolator
                    ) {
                        TranslateAnimation(0f, offsetInPx * 0.6f, 0f, 0f)
                            .animate(
                                DURATION,
                                android.R.anim.accelerate_decelerate_interpolator
                            ) {
                                TranslateAnimation(offsetInPx * 0.6f, 0f, 0f, 0f)
                                    .animate(BOUNCE_DURATION, android.R.anim.bounce_interpolator)
                            }
                    }
            }
    }

    /**
     * Sets the interpolator, duration and fillAfter, so the view keeps the step's final position
     * until the next step starts. If onEnd is given, it is attached as the end listener. The view
     * starts the animation only when startNow is true.
     */
    private fun TranslateAnimation.animate(
        duration: Long,
        @InterpolatorRes interpolator: Int,
        startNow: Boolean = true,
        onEnd: (() -> Unit)? = null
    ) = apply {
        setInterpolator(context, interpolator)
        fillAfter = true
        this.duration = duration
        onEnd?.let { setAnimationListener(createListener(it)) }
        if (startNow) view.startAnimation(this)
    }

    private fun createListener(onEnd: () -> Unit) =
        object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation?) {
            }

            // Only the end callback does anything, and it is what chains one step to the next.
            override fun onAnimationEnd(animation: Animation?) {
                onEnd()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        }

    /**
     * Negates the offset when the layout direction is RTL and otherwise returns it unchanged, so
     * 12 becomes -12 in RTL.
     */
    @Px
    private fun directedOffset(@Dimension offsetInDp: Float): Float {
        val configuration: Configuration = context.resources.configuration
        return when (configuration.layoutDirection) {
            LAYOUT_DIRECTION_RTL -> -offsetInDp
            else -> offsetInDp
        }
    }

    internal companion object {

        const val DURATION = 67L * 3
        const val BOUNCE_DURATION = 495L
    }

    /**
     * Starts the chain from its first step.
     */
    internal fun start() {
        view.startAnimation(animation)
    }
}
