/*
 * Holds the image, title, subtitle and action button for a full-screen feedback view. The image
 * and button text may be null.
 */
package app.dialog.multiaction

import androidx.annotation.DrawableRes

data class FullScreenFeedBackViewEntity(
    @DrawableRes
    val imageResourceId: Int?,
    val title: String,
    val subTitle: String,
    val actionButtonText: String?,
    val onActionButtonClicked: () -> Unit
)
