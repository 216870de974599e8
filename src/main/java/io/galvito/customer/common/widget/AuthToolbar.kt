/*
 * Toolbar for the auth screens whose back button, search field and background are set from XML
 * attributes or later from code. Click callbacks are stored in fields and read only when a click
 * happens, so listeners may be registered before or after the buttons are shown. setBackButton
 * records visibility that animateBackButton checks, and searchTextChanges needs setSearchButton to
 * have shown the search field first.
 */
package io.galvito.customer.common.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.ext.dpToPx
import app.ext.gone
import app.ext.isVisible
import app.ext.visible
import app.resources.R
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

class AuthToolbar : androidx.appcompat.widget.Toolbar {

    private var onBackClick: (() -> Unit)? = null
    private var onSearchClick: (() -> Unit)? = null
    /**
     * Written only by setBackButton; while it is false, animateBackButton does nothing.
     */
    private var backButtonVisible: Boolean = null ?: false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.widget_toolbar, this)
        setContentInsetsAbsolute(0, 0)
        // With null attrs no styled attribute is read, so no button is shown and no background is
        // set here.
        if (null != attrs) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.AuthToolbar, 0, 0)

            if (a.getBoolean(R.styleable.AuthToolbar_backButton, false)) {
                setBackButton()
            }

            if (a.getBoolean(R.styleable.AuthToolbar_searchButton, false)) {
                setSearchButton()
            }

            if (a.hasValue(R.styleable.AuthToolbar_toolbarBackground)) {
                setToolbarBackground(a.getResourceId(R.styleable.AuthToolbar_toolbarBackground, -1))
            } else {
                // Without a toolbarBackground attribute the blue auth background is used.
                setToolbarBackground(R.drawable.ic_auth_blue_background)
            }
            a.recycle()
        }
    }

    /**
     * Forward slides the back button from 30dp right of its place to 0 while fading from 0 to 1
     * alpha; backward runs the same path in reverse, both over the given duration.
     */
    fun animateBackButton(duration: Long = 300L, forward: Boolean = true) {
        if (backButtonVisible) {
            val from = if (forward) dpToPx(30F) else 0F
            val to = if (forward) 0F else dpToPx(30F)
            val fromAlpha = if (forward) 0F else 1F
            val toAlpha = if (forward) 1F else 0F
            val animX = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.back_btn), ImageView.TRANSLATION_X, from, to)
            val animAlpha = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.back_btn), ImageView.ALPHA, fromAlpha, toAlpha)
            val animatorSet = AnimatorSet()
            animatorSet.duration = duration
            animatorSet.playTogether(animX, animAlpha)
            animatorSet.start()
        }
    }

    fun setOnBackClickListener(block: () -> Unit) {
        onBackClick = block
    }

    fun setOnSearchClickListener(block: () -> Unit) {
        // The close handler clears the search text before running the caller's block.
        onSearchClick = {
            findViewById<EditText>(R.id.search_et).text.clear()
            block()
        }
    }

    /**
     * Throws when the search field is hidden; skipInitialValue drops the current text that
     * textChanges emits on subscribe.
     */
    fun searchTextChanges(): Observable<CharSequence> {
        if (!findViewById<EditText>(R.id.search_et).isVisible()) {
            throw IllegalAccessError("search view is not visible")
        }
        return RxTextView.textChanges(findViewById<EditText>(R.id.search_et))
                .skipInitialValue()
    }

    /**
     * A height that is not EXACTLY (wrap_content or unspecified) is replaced by an exact 104dp, so
     * the toolbar keeps a fixed height unless the parent fixes one.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        if (heightMode != View.MeasureSpec.EXACTLY) {
            val height = dpToPx(104F).toInt()
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setBackButton(visible: Boolean = true) {
        backButtonVisible = visible
        findViewById<ImageView>(R.id.back_btn).run {
            this.visibility = if (visible) View.VISIBLE else View.GONE
            // The listener is attached only when showing; it calls whatever onBackClick holds at
            // click time.
            if (visible) {
                this.setOnClickListener { onBackClick?.invoke() }
            }
        }
    }

    fun setSearchButton(visible: Boolean  = true) {
        if(visible) {
            findViewById<EditText>(R.id.search_et).visible()
            findViewById<EditText>(R.id.search_et).requestFocus()
            findViewById<ImageView>(R.id.image_close).visible()
            findViewById<ImageView>(R.id.image_close).setOnClickListener {
                onSearchClick?.invoke()
            }
            RxTextView.textChanges(findViewById<EditText>(R.id.search_et))
        } else {
            findViewById<EditText>(R.id.search_et).gone()
            findViewById<ImageView>(R.id.image_close).gone()
        }
    }

    /**
     * The background is drawn by the FitBottomImageView with id background, not by the toolbar's
     * own background.
     */
    fun setToolbarBackground(resId: Int) {
        findViewById<FitBottomImageView>(R.id.background).setImageResource(resId)
    }

    companion object
}
