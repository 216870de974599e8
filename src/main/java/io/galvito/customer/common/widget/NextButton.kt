/*
 * Image view that swaps between an animated and a static next icon. startAnimation shows and
 * starts the animated drawable; stopAnimation shows the static one and stops the animated one.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import resources.R

/**
 * Button that starts animating its drawable and stops by switching to a second drawable.
 */
class NextButton(context: Context, attributeSet: AttributeSet?) :
    AppCompatImageView(context, attributeSet) {

    private var animating = false
    /**
     * Both drawables are resolved on first use and then reused, so start and stop act on the same
     * animated instance.
     */
    private val staticDrawable: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.ic_next_static)
    }

    private val animatedDrawable: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.ic_next_animated)
    }

    /**
     * Shows the animated drawable at construction without starting it.
     */
    init {
        setImageDrawable(animatedDrawable)
    }

    /**
     * The cast requires the animated resource to implement Animatable; otherwise it throws.
     */
    fun startAnimation() {
        animating = true
        setImageDrawable(animatedDrawable)
        (animatedDrawable as Animatable).start()
    }

    fun stopAnimation() {
        animating = false
        setImageDrawable(staticDrawable)
        (animatedDrawable as Animatable).stop()
    }

    /**
     * Only records the flag; the drawable is neither started nor stopped.
     */
    fun setAnimating(animating: Boolean) {
        this.animating = animating
    }
}
