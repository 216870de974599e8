/*
 * Shows one level of help content for a booking and lets the user open a deeper level, fill in a
 * form, attach or remove images, send feedback or submit a help request. User actions are pushed
 * into relays, which are merged with a one-off load intent built from the help key extra. The
 * merged stream is the intent stream handed to the view model, and render reacts to each part of
 * the returned view state. Submitting a form takes two steps: the form callback stores a
 * SubmitHelpItemModel and asks for the user's email, and the request goes out only once the email
 * state comes back with an address or the email dialog calls onSubmitClicked. Analytics events for
 * list and form views, item clicks and submission outcomes are all tagged with the reference id
 * taken from the launching intent.
 */
package io.galvito.customer.features.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.jakewharton.rxrelay2.PublishRelay
import io.galvito.analytics.AnalyticsTracker
import core.common.domain.models.help.HelpFeedback
import core.domain.models.help.files.HelpImage
import core.common.domain.models.help.HelpItem
import core.common.domain.models.help.HelpItemType
import core.common.domain.models.help.HelpItemUiModel
import core.common.domain.models.help.PickedFile
import io.reactivex.Observable
import io.galvito.customer.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import io.galvito.customer.common.analytics.events.HelpFormViewedEvent
import io.galvito.customer.common.analytics.events.HelpItemClickedEvent
import io.galvito.customer.common.analytics.events.HelpListViewedEvent
import io.galvito.customer.common.analytics.events.HelpRequestSubmittedEvent
import io.galvito.customer.common.analytics.events.HelpScreen
import app.analytics.events.ScreenHomeLandingEvent
import io.galvito.customer.common.analytics.events.SubmissionStatus
import io.galvito.customer.common.base.BaseActivity
import app.ext.gone as hide
import app.ext.hideKeyboard
import app.ext.visible as show
import app.ext.showToast as showError
import io.galvito.customer.common.file.picker.FilePicker
import io.galvito.customer.common.livedata.Event
import io.galvito.customer.common.models.SubmitHelpItemModel
import io.galvito.customer.common.widget.MessageDialog
import io.galvito.customer.features.booking.landing.BookingLandingActivity
import io.galvito.customer.features.business.landing.BusinessLandingActivity
import io.galvito.customer.features.help.adapter.HelpMainAdapter
import io.galvito.customer.features.settings.EmailDialogListener
import io.galvito.customer.features.settings.email.EmailInputDialog
import io.galvito.presentation.features.help.item.HelpItemIntent
import io.galvito.presentation.features.help.item.HelpItemViewModel
import io.galvito.presentation.features.help.item.HelpItemViewState
import io.galvito.presentation.features.help.item.InvalidImagesException
import io.galvito.usecases.upload.validation.errors.FormatNotSupportedException
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_help_item.*

class HelpItemActivity: BaseActivity<HelpItemIntent, HelpItemViewState>(),
    EmailDialogListener {


    // Each relay turns one kind of user action into an intent. Being PublishRelays, they hold no
    // value and only reach subscribers that are present when accept is called.
    private val submitHelpRequestRelay = PublishRelay.create<HelpItemIntent.SubmitHelpRequestIntent>()
    private val addImageRelay = PublishRelay.create<HelpItemIntent.AddImageToHelpItemIntent>()
    private val deleteImageRelay = PublishRelay.create<HelpItemIntent.DeleteImageFromHelpItemIntent>()
    private val submitFeedbackRelay = PublishRelay.create<HelpItemIntent.SubmitFeedbackIntent>()
    private val getEmailRelay = PublishRelay.create<HelpItemIntent.GetEmailIntent>()

    // Replaced in onCreate by the SCREEN_LEVEL extra, which also falls back to -1 when it is
    // missing. Child screens are started with this value plus one.
    private var screenLevel = -1
    // Set in onCreate. It is read by render, showResult and the adapter callbacks, so it has to be
    // assigned before any of them run.
    private lateinit var analyticsReferenceId: String
    // Overwritten on every successful load, and used for the item counts in the viewed events.
    private lateinit var helpItemUiModel: HelpItemUiModel

    // Assigned only in the form-submit callback, and only when a booking id is present.
    // onSubmitClicked and the email success branch read it, so a form submit must have happened
    // before either of them runs.
    private lateinit var submitHelpItemModel: SubmitHelpItemModel

    companion object {
        const val BOOKING_ID = "BOOKING_ID"
        const val HELP_KEY = "HELP_KEY"
        const val SCREEN_TITLE = "SCREEN_TITLE"
        const val SCREEN_LEVEL = "SCREEN_LEVEL"
        const val REFERENCE_ID = "REFERENCE_ID"
        private const val IMAGE_PICKER_TAG = "IMAGE_PICKER_TAG"
        private const val FRAGMENT_TAG = "HELP_SUBMIT_DIALOG_TAG"

        /**
         * Puts every argument into the intent as an extra. bookingId may be null, and in that case
         * the new screen's drill-down and form-submit callbacks do nothing, because both check it.
         */
        fun start(
            context: Context,
            bookingId: String?,
            helpKey: String,
            screenLevel: Int,
            referenceId: String,
            title: String
        ) {
            val intent = Intent(context, HelpItemActivity::class.java)
            intent.putExtra(BOOKING_ID, bookingId)
            intent.putExtra(HELP_KEY, helpKey)
            intent.putExtra(SCREEN_TITLE, title)
            intent.putExtra(SCREEN_LEVEL, screenLevel)
            intent.putExtra(REFERENCE_ID, referenceId)
            context.startActivity(intent)
        }
    }

    // Records the submission as failed in analytics, using the email-not-found message as the
    // error text.
    override fun onEmailNotFound() {
        super.onEmailNotFound()
        showResult(false, getString(R.string.user_email_not_found))
    }

    // Sends the form that was stored earlier, once the email dialog has finished.
    override fun onSubmitClicked() {
        submitHelpItem(submitHelpItemModel)
    }

    private lateinit var generalHelpAdapter: HelpMainAdapter

    @Inject
    internal lateinit var viewModel: HelpItemViewModel

    override fun getLayoutId() = R.layout.activity_help_item

    override fun getViewModel() = viewModel

    // The GetHelpItemsIntent is emitted once, as soon as the stream is subscribed. After that,
    // intents come only from the relays.
    override fun intents(): Observable<HelpItemIntent> {
        val helpKey = extractHelpKey()
        return Observable.merge(
            listOf(
                Observable.just(HelpItemIntent.GetHelpItemsIntent(helpKey)),
                submitHelpRequestRelay,
                addImageRelay,
                deleteImageRelay,
                submitFeedbackRelay,
                getEmailRelay
            )
        )

    }

    override fun injectDependencies() {
        (ActivityComponentManager(this).generatedComponent() as HelpInjector).inject(this)
    }

    // Each part of the view state is read through consume with loading, success and failure
    // branches. Four of these branches drive the same loading_layout, so whichever one reports
    // last decides whether it is visible.
    override fun render(viewState: HelpItemViewState) {
        val itemPayload = viewState.helpItemsState
        itemPayload.consume(sameInstance = true) {
            onLoading {
                if (it)
                    loading_layout.show()
                else
                    loading_layout.hide()
            }
            onSuccess {
                helpItemUiModel = it
                generalHelpAdapter.setItems(it.items)
                generalHelpAdapter.setReferenceId(analyticsReferenceId)
                // The type of the first item decides what kind of screen this is. LIST_ITEM means
                // a list of links, and anything else is tracked as a form.
                if (it.items.first().type == HelpItemType.LIST_ITEM) {
                    AnalyticsTracker.trackHelpListViewed(
                        HelpListViewedEvent(helpItemUiModel.items.size, screenLevel, analyticsReferenceId)
                    )
                } else {
                    // A form reports two counts: the input fields of the five listed types, and
                    // the items whose action is enabled. For example, a TEXT_BOX, a DROP_LIST and
                    // a LIST_ITEM with an enabled action give 2 and 1.
                    AnalyticsTracker.trackHelpFormViewed(
                        HelpFormViewedEvent(
                    helpItemUiModel.items.count {
                        when (it.type) {
                            HelpItemType.TEXT_BOX, HelpItemType.DROP_LIST, HelpItemType.IMAGE_UPLOADER, HelpItemType.QUESTION, HelpItemType.FEEDBACK -> true
                            else -> false
                        }
                    },
                    helpItemUiModel.items.countEnabledItems(),
                    analyticsReferenceId
                    )
                    )
                }
            }
            onFailure {
                showError(it.getDefaultGenericError())
            }
        }

        val submitPayload = viewState.submitHelpRequestState
        submitPayload.consume(sameInstance = true) {
            onLoading {
                if (it)
                    loading_layout.show()
                else
                    loading_layout.hide()
            }
            // The success value is a Boolean. The dialog's button passes it to openLandingScreen
            // to choose which landing screen to open.
            onSuccess {
                val dialog = MessageDialog.newInstance(
                    description = getString(R.string.issue_sent_success_msg),
                    primaryButton = getString(R.string.global_done)
                )
                dialog.setListener(
                    object : MessageDialog.Listener {
                        override fun onPrimaryButtonClicked() {
                            openLandingScreen(it)
                        }

                    }
                )

                // The successful submission is logged before the confirmation dialog appears, not
                // when the user dismisses it.
                showResult(true)
                dialog.show(supportFragmentManager, FRAGMENT_TAG)
            }
            // A null message falls back to the generic retry text for the toast and to the
            // analytics default for the event.
            onFailure {
                showError(it.getDefaultGenericError())
                showResult(false, it.getDefaultAnalyticsError())
            }
        }

        val feedbackPayload = viewState.submitFeedbackState
        feedbackPayload.consume(sameInstance = true) {
            onLoading {
                if (it)
                    loading_layout.show()
                else
                    loading_layout.hide()
            }
            // Shows the same kind of confirmation dialog as a help request, but sends no
            // submission event.
            onSuccess {
                val dialog = MessageDialog.newInstance(
                    description = getString(R.string.help_feedback_sent_success_msg),
                    primaryButton = getString(R.string.global_done)
                )
                dialog.setListener(
                    object : MessageDialog.Listener {
                        override fun onPrimaryButtonClicked() {
                            openLandingScreen(it)
                        }

                    }
                )
                dialog.show(supportFragmentManager, FRAGMENT_TAG)
            }
            onFailure {
                showError(it.getDefaultGenericError())
            }
        }

        val imagePayload = viewState.updateImagesState
        imagePayload.consume(sameInstance = true) {
            onLoading {
                if (it)
                    loading_layout.show()
                else
                    loading_layout.hide()
            }
            // Each updated entry is a pair of item and index, which is why the components are
            // swapped in the updateItem call. A result that is not successful then asks for
            // confirmation, and the adapter is reset through the dialog's callback.
            onSuccess {
                for (i in it.updatedItems)
                    generalHelpAdapter.updateItem(i.second, i.first)
                if (!it.isSuccessful) {
                    ExitConfirmationDialog { generalHelpAdapter.reset() }.show(
                        supportFragmentManager,
                        ""
                    )
                }
            }
        }

        val imageStreamPayload = viewState.addImageState
        imageStreamPayload.consume(sameInstance = true) {
            onSuccess {
                // The default text is the generic retry message. It is replaced only when the
                // first invalid image failed with FormatNotSupportedException; for example,
                // supported formats png and jpg produce a message listing "png, jpg".
                var error: String? = null
                if (it.error != null) {
                    error = getString(R.string.global_genericErrorWithRetry)
                    if (it.error is InvalidImagesException) {
                        val helpImage = (it.error as InvalidImagesException).invalidImages.firstOrNull()
                        val exception = helpImage?.error
                        if (exception is FormatNotSupportedException) {
                            error =
                                getString(
                                    R.string.image_not_supported_error,
                                    exception.supportedFormats.joinToString()
                                )
                        }

                    }
                    showError(error)

                }

                // The item is refreshed whenever both helpItem and index are present, even when an
                // error was also reported.
                if (it.helpItem != null && it.index != null)
                    generalHelpAdapter.updateItem(it.index!!, it.helpItem!!)
            }
            onFailure {
                showError(it.getDefaultGenericError())
            }
        }

        val emailPayload = viewState.emailState
        // This is the only state consumed without sameInstance = true.
        emailPayload.consume {
            onSuccess {
                // Without a known email the user is asked for one; otherwise the request goes out directly
                if (it.email.isNullOrEmpty()) {
                    // Passes the null or empty email as the initial value. The dialog reports back
                    // through the EmailDialogListener methods above.
                    val dialog = EmailInputDialog.newInstance(
                        it.email,
                        getString(R.string.help_ticket_email_sub_title)
                    )
                    dialog.show(supportFragmentManager, "email")
                } else {
                    submitHelpItem(submitHelpItemModel)
                }
            }
            // An email lookup failure is logged as a failed submission, so the request is never
            // sent.
            onFailure {
                showError(it.getDefaultGenericError())
                showResult(false, it.getDefaultAnalyticsError())
            }
        }

    }

    // Every submission outcome goes through here, so each event carries the same reference id.
    private fun showResult(status: Boolean, error: String? = null) {
        AnalyticsTracker.trackHelpRequestSubmitted(
            HelpRequestSubmittedEvent(
                status.toStatus(), analyticsReferenceId, error
            )
        )
    }

    // Maps true to SUCCESSFUL and false to FAILED.
    private fun Boolean.toStatus() = if (this) SubmissionStatus.SUCCESSFUL else SubmissionStatus.FAILED

    // The extras and the adapter are set up here because render depends on generalHelpAdapter and
    // analyticsReferenceId.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenLevel = extractScreenLevel()
        analyticsReferenceId = extractReferenceId()
        val screenTitle = extractScreenTitle()

        screen_title_tv.text = screenTitle
        // The callbacks are, in order: item click, form submit, image pick, image delete,
        // feedback, and invalid input.
        generalHelpAdapter = HelpMainAdapter(
            supportFragmentManager,
            { helpItem, listIndex ->
                AnalyticsTracker.trackHelpItemClicked(
                    HelpItemClickedEvent(
                        HelpScreen.Level(screenLevel),
                        listIndex + 1,
                        analyticsReferenceId
                    )
                )
                // Opens the next level with the tapped item's action help key and screenLevel + 1;
                // for example, level 1 opens level 2. The action and its help key are
                // force-unwrapped, so an item without them throws.
                val bookingId = extractBookingId()
                if (bookingId != null)
                    start(
                        this, bookingId,
                        helpItem.action!!.helpKey!!,
                        screenLevel + 1,
                        analyticsReferenceId,
                        helpItem.title

                    )
            }, { templateType, helpProperties ->
                hideKeyboard()
                // The form is stored and sent only when a booking id exists. Otherwise the submit
                // is silently ignored.
                val bookingId = extractBookingId()
                if (bookingId != null) {
                    submitHelpItemModel = SubmitHelpItemModel(
                        templateType,
                        helpProperties,
                        bookingId
                    )
                    // Asks for the user's email first. The actual submission continues in the
                    // emailState branch of render.
                    getEmailRelay.accept(HelpItemIntent.GetEmailIntent)

                }
            },
            { helpItem, index ->
                pickImage(helpItem, index)
            },
            { helpImage, item, index ->
                deleteImageFromItem(helpImage, item, index)
            },
            {
                submitFeedback(it)
            },
            {
                // Invalid input produces only an analytics failure event and nothing visible from
                // here.
                showResult(false, getString(R.string.invalid_user_input))
            }
        )
        help_item_recycler_view.adapter = generalHelpAdapter
        back_iv.setOnClickListener {
            onBackPressed()
        }
    }

    // Every extractor reads the launching intent again on each call, so the values never change
    // during the activity's life.
    private fun extractBookingId() = intent.getStringExtra(BOOKING_ID)

    private fun extractHelpKey() = intent.getStringExtra(HELP_KEY)

    private fun extractReferenceId() = intent.getStringExtra(REFERENCE_ID)

    private fun extractScreenTitle() = intent.getStringExtra(SCREEN_TITLE)

    private fun extractScreenLevel() = intent.getIntExtra(SCREEN_LEVEL, -1)

    // The help key is read from the extras again, while the rest of the request comes from the
    // stored model.
    private fun submitHelpItem(submitHelpItemModel: SubmitHelpItemModel) {
        val helpKey = extractHelpKey()
        submitHelpRequestRelay.accept(
            HelpItemIntent.SubmitHelpRequestIntent(
                helpKey,
                submitHelpItemModel.bookingId,
                submitHelpItemModel.templateGroup,
                submitHelpItemModel.submitHelpProperties
            )
        )
    }

    // Both fallbacks apply only to a null message. An empty string is passed through unchanged.
    private fun String?.getDefaultAnalyticsError() =
        this ?: getString(R.string.something_wrong_error_for_analytics)

    private fun String?.getDefaultGenericError() =
        this ?: getString(R.string.global_genericErrorWithRetry)

    private fun deleteImageFromItem(image: HelpImage, item: HelpItem, index: Int) =
        deleteImageRelay.accept(HelpItemIntent.DeleteImageFromHelpItemIntent(image, item, index))

    // Restricts picking to PNG and JPEG MIME types. Each call creates a new picker and observer,
    // and getContentIfNotHandled means a picked file is forwarded at most once, together with the
    // item and index it belongs to.
    private fun pickImage(item: HelpItem, index: Int) =
        FilePicker()
            .pickFiles(this, IMAGE_PICKER_TAG, false, arrayOf("image/png", "image/jpeg"))
            .observe(this, Observer<Event<PickedFile>>{
                it.getContentIfNotHandled()?.let { image ->
                    addImageRelay.accept(
                        HelpItemIntent.AddImageToHelpItemIntent(
                            image.file,
                            item,
                            index
                        )
                    )
                }
            })

    // Sends the feedback together with this screen's help key.
    private fun submitFeedback(feedback: HelpFeedback) {
        val helpKey = extractHelpKey()
        submitFeedbackRelay.accept(
            HelpItemIntent.SubmitFeedbackIntent(
                helpKey,
                feedback
            )
        )

    }

    // Counts the items whose action is flagged as enabled
    private fun List<HelpItem>.countEnabledItems() = this.count { it.action?.isEnabled == true }

    // True opens the business landing screen, and false opens the booking landing screen with the
    // LOGGED_IN source.
    private fun openLandingScreen(status: Boolean) {
        if (status) BusinessLandingActivity.start(this) else BookingLandingActivity.start(this, ScreenHomeLandingEvent.LandingSource.LOGGED_IN)
    }

}
