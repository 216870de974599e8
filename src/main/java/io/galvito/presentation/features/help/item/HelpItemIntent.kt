package io.galvito.presentation.features.help.item

import app.state.Named
import base.core.domain.model.entity.FeedbackResponse
import base.core.domain.model.entity.HelpImage
import base.core.domain.model.entity.HelpItem
import base.core.domain.model.entity.HelpProperty

sealed class HelpItemIntent : Named {
    /**
     * Items are fetched by a string key rather than by booking.
     */
    data class GetHelpItemsIntent(val helpKey: String) : HelpItemIntent()
    /**
     * All fields are non-null here, unlike the general help screen's optional booking.
     */
    data class SubmitHelpRequestIntent(
        val helpViewId: String,
        val bookingId: String,
        val templateGroup: String,
        val submitHelpProperties: List<HelpProperty>
    ) : HelpItemIntent()

    /**
     * The index identifies which help item to update alongside the item itself.
     */
    data class AddImageToHelpItemIntent(
        val images: List<HelpImage>,
        val helpItem: HelpItem,
        val helpItemIndex: Int
    ) : HelpItemIntent()

    /**
     * Pairs the image with item and index so only that entry changes.
     */
    data class DeleteImageFromHelpItemIntent(
        val imageToDelete: HelpImage,
        val helpItem: HelpItem,
        val helpItemIndex: Int
    ) : HelpItemIntent()

    data class SubmitFeedbackIntent(
        val helpViewId: String,
        val response: FeedbackResponse
    ) : HelpItemIntent()

    object GetEmailIntent : HelpItemIntent()
}
