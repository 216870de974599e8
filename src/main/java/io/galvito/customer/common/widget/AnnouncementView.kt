/*
 * Shows one trip announcement as a text label with an optional icon. The init block inflates the
 * image_label layout into this ConstraintLayout and binds it, and setAnnouncementData then fills
 * the views.
 */
package io.galvito.customer.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.loadImage
import app.resources.R
import app.ui.binding.ImageLabelBinding
import app.ui.model.TripAnnouncementUiModel

class AnnouncementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: ImageLabelBinding

    init {
        View.inflate(context, R.layout.image_label, this)
        binding = ImageLabelBinding.bind(this)
    }

    fun setAnnouncementData(announcementUiModel: TripAnnouncementUiModel) {
        binding.label.setText(announcementUiModel.text)
        // The icon loads only when the model has one, with the same placeholder for loading and
        // error; a null icon leaves the previous image untouched.
        announcementUiModel.icon?.let { binding.announcementIcon.loadImage(it, R.drawable.ic_announcement_placeholder, R.drawable.ic_announcement_placeholder) }
    }
}
