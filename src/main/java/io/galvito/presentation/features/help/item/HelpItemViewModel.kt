/*
 * Drives a help view's screen. bind filters the intents to HelpItemIntent and handles them one at
 * a time in a single coroutine. In handle, each intent sets its slice LOADING, does its work and
 * sets SUCCESS. An exception is logged, and fail writes FAILURE to that intent's slice. Server
 * calls go through api, and the rider's profile is read through userRepo. The image intents do no
 * I/O: they compute a new copy of the help item, which reaches the screen together with its index.
 */
package io.galvito.presentation.features.help.item

import app.channels.ChannelMapper
import app.remote2.RemoteApi
import app.rx.openSubscription
import app.state.Named
import app.state.ViewState.ViewStatus
import com.jakewharton.rxrelay2.BehaviorRelay
import core.common.domain.models.help.HelpItemType
import core.common.domain.models.help.HelpProperty
import io.galvito.presentation.features.help.toUiModel
import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.remote.api.models.requests.HelpComponentInputDataRemote
import io.galvito.remote.api.models.requests.HelpRequestPropertiesRemote
import io.galvito.remote.api.models.requests.SubmitHelpRequest
import io.galvito.usecases.upload.validation.errors.FormatNotSupportedException
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/** The image formats (mime subtypes) a help request takes. */
private val SUPPORTED_IMAGE_FORMATS = listOf("png", "jpeg")

/**
 * A help view: loads its components by key, opens a ticket with a form's answers about the booking,
 * sends the rider's rating of an answer, keeps the images picked for an uploader (refusing formats
 * it does not take) and reads the rider's email, which a request needs.
 */
class HelpItemViewModel(
    backgroundDispatcher: CoroutineDispatcher,
    private val userRepo: RemoteApi,
    private val api: ApiServiceInteractor
) : ChannelMapper(backgroundDispatcher) {

    // Starts with every slice IDLE; update reads value!!, which createDefault keeps non-null.
    override val stateSubject: BehaviorRelay<HelpItemViewState> = BehaviorRelay.createDefault(HelpItemViewState())

    override fun bind(intents: Observable<out Named>) {
        val events = intents.ofType(HelpItemIntent::class.java).openSubscription()
        launch {
            // Intents run in the order they arrive; each one finishes before the next begins.
            events.consumeEach { intent ->
                try {
                    handle(intent)
                } catch (e: Exception) {
                    logException(args = intent, throwable = e)
                    fail(intent, getErrorMessage(e))
                }
            }
        }
    }

    private suspend fun handle(intent: HelpItemIntent) {
        when (intent) {
            is HelpItemIntent.GetHelpItemsIntent -> {
                update { copy(helpItemsState = HelpItemsLoadState(ViewStatus.LOADING)) }
                val items = api.getHelpView(intent.helpKey).toUiModel()
                update { copy(helpItemsState = HelpItemsLoadState(ViewStatus.SUCCESS, items)) }
            }
            is HelpItemIntent.SubmitHelpRequestIntent -> {
                update { copy(submitHelpRequestState = SubmitHelpRequestState(ViewStatus.LOADING)) }
                // Each answered property goes out under its own key, inside a request for the
                // intent's template group and booking.
                api.submitHelpRequest(
                    SubmitHelpRequest(intent.templateGroup, intent.bookingId, intent.submitHelpProperties.map { it.toRemote() })
                )
                // The profile is read only after the request returns. Its result becomes the
                // SUCCESS payload that tells the screen whether the rider rides for a business.
                val business = ridesForBusiness()
                update { copy(submitHelpRequestState = SubmitHelpRequestState(ViewStatus.SUCCESS, business)) }
            }
            is HelpItemIntent.SubmitFeedbackIntent -> {
                update { copy(submitFeedbackState = SubmitFeedbackState(ViewStatus.LOADING)) }
                // Sends the value of the chosen response for this help view.
                api.submitHelpFeedback(intent.helpViewId, intent.response.value)
                val business = ridesForBusiness()
                update { copy(submitFeedbackState = SubmitFeedbackState(ViewStatus.SUCCESS, business)) }
            }
            is HelpItemIntent.AddImageToHelpItemIntent -> {
                update { copy(addImageState = AddImageState(ViewStatus.LOADING)) }
                // partition keeps the order on each side. The mime type must equal a listed
                // subtype exactly, so "png" is accepted while "jpg" or "image/png" is refused.
                val (accepted, refused) = intent.images.partition { it.mimeType in SUPPORTED_IMAGE_FORMATS }
                // Accepted images are appended after the ones the item already has. The intent's
                // item is copied, not changed.
                val item = intent.helpItem.copy(images = intent.helpItem.images + accepted)
                // Refused images become one InvalidImagesException, each image carrying a
                // FormatNotSupportedException that lists the formats taken. With none refused, the
                // error is null. The slice reports SUCCESS either way, so a refusal reaches the
                // screen only through the error field.
                val error = refused.takeIf { it.isNotEmpty() }?.let { images ->
                    InvalidImagesException(images.map { it.copy(error = FormatNotSupportedException(supportedFormats = SUPPORTED_IMAGE_FORMATS)) })
                }
                update { copy(addImageState = AddImageState(ViewStatus.SUCCESS, AddImageResult(error, item, intent.helpItemIndex))) }
            }
            is HelpItemIntent.DeleteImageFromHelpItemIntent -> {
                update { copy(updateImagesState = UpdateImagesState(ViewStatus.LOADING)) }
                // Membership is checked first, so deleting an image the item lacks reports
                // isSuccessful false with no items instead of returning an unchanged item.
                val removed = intent.imageToDelete in intent.helpItem.images
                // List minus removes only the first image equal to the one given.
                val item = intent.helpItem.copy(images = intent.helpItem.images - intent.imageToDelete)
                update {
                    copy(updateImagesState = UpdateImagesState(ViewStatus.SUCCESS,
                        UpdatedImages(if (removed) listOf(item to intent.helpItemIndex) else emptyList(), removed)))
                }
            }
            HelpItemIntent.GetEmailIntent -> {
                update { copy(emailState = EmailState(ViewStatus.LOADING)) }
                // A missing profile or email gives EmailResult(null), still as a SUCCESS.
                val email = userRepo.getUserInfo()?.email
                update { copy(emailState = EmailState(ViewStatus.SUCCESS, EmailResult(email))) }
            }
        }
    }

    /** A rider with a business profile rides for their company. */
    private suspend fun ridesForBusiness() = userRepo.getUserInfo()?.corporateProfile != null

    // Converts one answered property to its request form. Text box, question and drop-list values
    // are joined with joinToString's default ", " separator, so ["a", "b"] becomes "a, b". An
    // image uploader keeps its list, and any other type sends its key with null input.
    private fun HelpProperty.toRemote() = HelpRequestPropertiesRemote(
        key,
        when (type) {
            HelpItemType.TEXT_BOX -> HelpComponentInputDataRemote.TextBox(values.joinToString())
            HelpItemType.QUESTION -> HelpComponentInputDataRemote.Question(values.joinToString())
            HelpItemType.DROP_LIST -> HelpComponentInputDataRemote.DropList(values.joinToString())
            HelpItemType.IMAGE_UPLOADER -> HelpComponentInputDataRemote.ImageUploader(values)
            else -> null
        }
    )

    // Maps each intent to the slice it writes; the when covers every HelpItemIntent and must gain
    // a branch for each new one.
    private fun fail(intent: HelpItemIntent, message: String?) = update {
        when (intent) {
            is HelpItemIntent.GetHelpItemsIntent -> copy(helpItemsState = HelpItemsLoadState(ViewStatus.FAILURE, errorMessage = message))
            is HelpItemIntent.SubmitHelpRequestIntent ->
                copy(submitHelpRequestState = SubmitHelpRequestState(ViewStatus.FAILURE, errorMessage = message))
            is HelpItemIntent.SubmitFeedbackIntent -> copy(submitFeedbackState = SubmitFeedbackState(ViewStatus.FAILURE, errorMessage = message))
            is HelpItemIntent.AddImageToHelpItemIntent -> copy(addImageState = AddImageState(ViewStatus.FAILURE, errorMessage = message))
            is HelpItemIntent.DeleteImageFromHelpItemIntent ->
                copy(updateImagesState = UpdateImagesState(ViewStatus.FAILURE, errorMessage = message))
            HelpItemIntent.GetEmailIntent -> copy(emailState = EmailState(ViewStatus.FAILURE, errorMessage = message))
        }
    }

    // Reading and then accepting is not atomic; this holds up because all calls come from the one
    // loop launched in bind.
    private fun update(change: HelpItemViewState.() -> HelpItemViewState) =
        stateSubject.accept(stateSubject.value!!.change())
}
