/*
 * A tag chip made of an icon and a name. A layout is inflated once and attached as the only child
 * of this FrameLayout, then filled from XML attributes and the public setters. Background setters
 * act on the inflated root, while the icon and text setters act on its two child views, which are
 * looked up right after inflation.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ext.loadImage
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.StyleableIds

/**
 *
 * @method setTagBackgroundColor set the background color of the tag
 * @method setTagIcon set the icon of the tag
 * @method setTagBackgroundResourceId set the background resource ID of the tag
 * @method setTagName set the name of the tag
 * @method setTagNameVisibility set the visibility of the tag name
 * @method setTagTextColor set the text color of the tag name
 */
class QualityTagItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Inflated without a parent. The first read, from the tagIcon initializer below, triggers
     * inflation, so the view exists before init attaches it.
     */
    private val tagRootView by lazy {
        LayoutInflater.from(context).inflate(
            LayoutIds.view_quality_tag_item,
            null
        )
    }
    /**
     * Property initializers run in declaration order before init, so both lookups happen on the
     * freshly inflated root before it is added to this view.
     */
    private var tagIcon: ImageView = tagRootView.findViewById(StringResourceIds.tag_icon)
    private var tagName: TextView = tagRootView.findViewById(StringResourceIds.tag_name)

    init {
        this.addView(tagRootView)
        setupAttributes(attrs)
    }


    /**
     * Only attributes actually present in XML are visited, through indexCount and getIndex. A
     * missing or null value leaves the inflated layout's defaults in place, because the setters
     * ignore null. recycle runs once after the loop, and the array is not read afterwards.
     */
    private fun setupAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.QualityTagItemView)
        for (i in 0 until typedArray.indexCount) {
            val attr = typedArray.getIndex(i)
            when (attr) {
                StyleableIds.QualityTagItemView_tagName -> {
                    val tagName = typedArray.getString(attr)
                    setTagName(tagName)
                }
                StyleableIds.QualityTagItemView_tagIcon -> {
                    val tagIcon = typedArray.getDrawable(attr)
                    setTagIcon(tagIcon)
                }
            }
        }
        typedArray.recycle()
    }

    /**
     * Takes a resolved color int, unlike setTagTextColor, which takes a color resource id and
     * resolves it through the context.
     */
    fun setTagBackgroundColor(color: Int) {
        tagRootView.setBackgroundColor(color)
    }

    fun setTagBackgroundResourceId(backgroundResId: Int) {
        tagRootView.setBackgroundResource(backgroundResId)
    }

    /**
     * A null drawable does nothing, so the previous icon stays.
     */
    fun setTagIcon(icon: Drawable?) {
        icon?.let {
            tagIcon.setImageDrawable(icon)
        }
    }

    /**
     * Delegates to the loadImage extension with the given URL.
     */
    fun setTagIcon(iconUrl: String) {
        tagIcon.loadImage(iconUrl)
    }

    fun setTagIcon(iconResId: Int) {
        tagIcon.setImageResource(iconResId)
    }

    fun setTagName(tagName: String?) {
        tagName?.let {
            this.tagName.text = tagName
        }
    }

    fun setTagNameVisibility(isVisible: Boolean) {
        tagName.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * colorResId must be a color resource id; ContextCompat.getColor turns it into a color int
     * before it is applied.
     */
    fun setTagTextColor(colorResId: Int) {
        val color = ContextCompat.getColor(context, colorResId)
        tagName.setTextColor(color)
    }
}
