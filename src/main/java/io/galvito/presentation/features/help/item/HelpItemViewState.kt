/*
 * Holds the help view screen's six slices, each a ViewState that starts IDLE with no payload. The
 * view model replaces one slice at a time with copy, and sets a payload only on SUCCESS.
 */
package io.galvito.presentation.features.help.item

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.state.ViewState2
import core.common.domain.models.help.HelpItem
import core.common.domain.models.help.HelpItemUiModel

/**
 * A help view: its components, the request and rating sent from it, images added to or removed
 * from its uploaders, and the rider's email the request waits for.
 */
data class HelpItemViewState(
    val helpItemsState: HelpItemsLoadState = HelpItemsLoadState(),
    val submitHelpRequestState: SubmitHelpRequestState = SubmitHelpRequestState(),
    val submitFeedbackState: SubmitFeedbackState = SubmitFeedbackState(),
    val addImageState: AddImageState = AddImageState(),
    val updateImagesState: UpdateImagesState = UpdateImagesState(),
    val emailState: EmailState = EmailState()
) : ViewState2

/**
 * Images added to an uploader: the item with the accepted ones and its index; error holds the
 * refused ones ([InvalidImagesException]).
 */
data class AddImageResult(val error: Throwable?, val helpItem: HelpItem?, val index: Int?)

/** The items changed, each with its index; isSuccessful is false when nothing could be changed. */
data class UpdatedImages(val updatedItems: List<Pair<HelpItem, Int>>, val isSuccessful: Boolean)

/** The rider's email, null when the profile has none. */
data class EmailResult(val email: String?)

/**
 * The components of the help view loaded by its key, in the server's order.
 */
data class HelpItemsLoadState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: HelpItemUiModel? = null,
    override val errorMessage: String? = null
) : ViewState<HelpItemUiModel>(status, payload, errorMessage)

/** The payload says whether the rider rides for a business (which landing the screen returns to). */
data class SubmitHelpRequestState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Boolean? = null,
    override val errorMessage: String? = null
) : ViewState<Boolean>(status, payload, errorMessage)

/**
 * As with the request, the SUCCESS payload says whether the rider rides for a business.
 */
data class SubmitFeedbackState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Boolean? = null,
    override val errorMessage: String? = null
) : ViewState<Boolean>(status, payload, errorMessage)

/**
 * Reports SUCCESS even when images were refused; the refusal is in AddImageResult.error.
 */
data class AddImageState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: AddImageResult? = null,
    override val errorMessage: String? = null
) : ViewState<AddImageResult>(status, payload, errorMessage)

/**
 * Set when an image is deleted. Deleting an image the item lacks still gives SUCCESS, with
 * isSuccessful false and no items.
 */
data class UpdateImagesState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: UpdatedImages? = null,
    override val errorMessage: String? = null
) : ViewState<UpdatedImages>(status, payload, errorMessage)

/**
 * A SUCCESS with a null email means the profile has none.
 */
data class EmailState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: EmailResult? = null,
    override val errorMessage: String? = null
) : ViewState<EmailResult>(status, payload, errorMessage)
