/*
 * Sealed set of Named intents, where the data classes carry arguments and GetEmailIntent carries
 * none. Because the hierarchy is sealed, a when over HelpItemIntent can cover every case without
 * an else branch.
 */
package io.galvito.presentation.features.help.item

import app.state.Named
import core.common.domain.models.help.HelpFeedback
import core.common.domain.models.help.HelpItem
import core.common.domain.models.help.HelpProperty
import core.domain.models.help.files.HelpImage

sealed class HelpItemIntent : Named {
    data class GetHelpItemsIntent(val helpKey: String) : HelpItemIntent()
    /**
     * All four fields are non-null, unlike the bookingId in the general help intent.
     */
    data class SubmitHelpRequestIntent(
        val helpViewId: String,
        val bookingId: String,
        val templateGroup: String,
        val submitHelpProperties: List<HelpProperty>
    ) : HelpItemIntent()

    /**
     * The HelpItem and its position travel together, and nothing here checks helpItemIndex against
     * any list.
     */
    data class AddImageToHelpItemIntent(
        val images: List<HelpImage>,
        val helpItem: HelpItem,
        val helpItemIndex: Int
    ) : HelpItemIntent()

    data class DeleteImageFromHelpItemIntent(
        val imageToDelete: HelpImage,
        val helpItem: HelpItem,
        val helpItemIndex: Int
    ) : HelpItemIntent()

    data class SubmitFeedbackIntent(
        val helpViewId: String,
        val response: HelpFeedback
    ) : HelpItemIntent()

    object GetEmailIntent : HelpItemIntent()
}
