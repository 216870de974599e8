/*
 * Shows a saved-place row with a title, an icon and a location line, inflated into this frame. The
 * content comes from optional XML attributes or the public setters. Null values leave the current
 * content unchanged, and only hideLocation hides the location.
 */
package io.galvito.customer.common.widget.inputviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ext.gone
import app.ext.visible
import app.resources.R
class SavedPlaceItemView(context: Context,
                         attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val titleView: TextView
    private val iconView: ImageView
    private val locationView: TextView

    init {
        // Inflated without a parent, so the root's layout_ attributes from XML are dropped and
        // addView gives it FrameLayout's default params.
        val view = LayoutInflater.from(context).inflate(R.layout.saved_place_item, null)
        titleView = view.findViewById(R.id.saved_place_title_tv)
        iconView = view.findViewById(R.id.saved_place_iv)
        locationView = view.findViewById(R.id.saved_place_location_tv)
        addView(view)

        // The child views are assigned before attributes are read because the setters below write
        // to them.
        context.obtainStyledAttributes(attrs, R.styleable.SavedPlaceItemView)
                .apply {
                    (0 until indexCount).forEach {
                        val index = getIndex(it)
                        when (index) {
                            R.styleable.SavedPlaceItemView_savedPlaceTitle ->
                                setSavedPlaceTitle(getString(index))
                            R.styleable.SavedPlaceItemView_savedPlaceDrawable ->
                                setSavedPlaceDrawable(ContextCompat.getDrawable(context, getResourceId(index, -1)))
                            R.styleable.SavedPlaceItemView_savedPlaceLocation ->
                                setSavedPlaceLocation(getString(index))
                        }
                    }
                }
                .recycle()

    }

    private fun setSavedPlaceDrawable(savedPlaceDrawable: Drawable?) {
        if (savedPlaceDrawable != null) {
            iconView.setImageDrawable(savedPlaceDrawable)
        }
    }

    fun hideLocation() {
        locationView.gone()
    }

    /**
     * A non-null location also makes the view visible again after hideLocation; null leaves both
     * the text and the visibility unchanged.
     */
    fun setSavedPlaceLocation(savedPlaceLocation: String?) {
        if (savedPlaceLocation != null) {
            locationView.visible()
            locationView.text = savedPlaceLocation
        }
    }

    fun setSavedPlaceTitle(savedPlaceTitle: String?) {
        if (savedPlaceTitle != null) {
            titleView.text = savedPlaceTitle
        }
    }

}
