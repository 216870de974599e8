/*
 * Gathers a name, a gender and a home address to finish a business registration. User actions go
 * to an injected RegistrationViewModel as CompleteRegistrationIntent values, and the view states
 * it returns are drawn by render(). intents() emits one profile request up front and one submit
 * intent per button tap. render() fills the form from the corporate profile and reacts to the
 * submit result with a loading overlay, dialogs or inline error labels. Gender and address come
 * from a bottom sheet and a separate activity, are kept in two nullable fields, and are read only
 * when submit is tapped.
 */
package io.galvito.customer.features.business.completeBusinessRegistration

import app.dispatch.EventDispatcher
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.jakewharton.rxbinding2.view.clicks
import app.ui.binding.ScreenFormBinding
import app.dialog.multiaction.AlertBottomSheet
import app.analytics.events.StatusRegistration as RegistrationStatusEvent
import app.ext.gone
import app.ext.hideSystemBars
import app.ext.showToast
import app.ext.visible
import gender.sheet.GenderBottomSheet
import io.reactivex.Observable
import io.galvito.customer.features.places.add.AddSavedPlacesActivity
import io.galvito.presentation.features.business.completeBusinessRegistration.CompleteRegistrationIntent
import javax.inject.Inject
import mappers.GenderMapper
import app.ui.model.AddressUiModel
import app.ui.model.Gender
import app.ui.model.LocationUiModel
import app.ui.model.SavedPlaceUiModel
import app.registration.CompleteRegistrationViewState
import app.registration.RegistrationViewModel
import app.registration.SubmitRegistrationViewState.Payload
import app.resources.DrawableIds
import app.resources.Strings
import app.text.StringUtils

class CompleteRegistrationActivity : CompleteRegistrationBaseActivity() {

    @Inject lateinit var genderMapper: GenderMapper
    /**
     * Null until a place comes back from the picker, so a submit sent before any pick carries a
     * null address.
     */
    private var selectedPlace: AddressUiModel? = null
    /**
     * Set only by the gender sheet callback, so a submit before a choice carries null.
     */
    private var selectedGender: Gender? = null

    @Inject lateinit var viewModel: RegistrationViewModel
    override fun createViewModel() = viewModel
    override fun createBinding() = ScreenFormBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemBars()
        setupClickListeners()
    }

    override fun intents(): Observable<CompleteRegistrationIntent> {
        // Emits a single item per subscription, so the corporate profile is requested each time
        // intents() is subscribed.
        val getCorporateProfile =
            Observable.just(CompleteRegistrationIntent.GetCorporateProfileIntent)
        // The analytics event fires before the intent is built. The fields are read inside map at
        // tap time, so each submit carries what is typed and selected at that moment.
        val submitRegistration = binding.submitRegistrationBtn.clicks()
            .doOnNext { EventDispatcher.dispatchRegistrationSubmit() }
            .map {
                CompleteRegistrationIntent.SubmitIntent(
                    binding.inputEditText.text.toString(),
                    selectedGender,
                    selectedPlace
                )
            }
        // Both streams run side by side: the profile request goes out at once and submits follow
        // as taps arrive.
        return Observable.merge(
            getCorporateProfile,
            submitRegistration
        )
    }

    override fun render(viewState: CompleteRegistrationViewState) {
        val genderState = viewState.corporateProfileViewState
        val registrationSubmitState = viewState.submitViewState
        genderState.consume {
            onSuccess {
                binding.apply {
                    // The full name and company name are written into the expandable inputs, which
                    // are then expanded without animation so the filled values show at once.
                    secondExpandableEditText.setText(it.fullName)
                    expandableNameInputView.expandNoAnimation()
                    expandableEditText.setText(it.corporate.name)
                    expandableCompanyInputView.expandNoAnimation()
                    // The name field is overwritten only when the profile has a name, so a null
                    // leaves whatever the user typed.
                    it.maybeName?.let { userName ->
                        inputEditText.setText(userName)
                    }
                    // The submit button is enabled here once the profile loads. setLoading also
                    // toggles it during and after a submit.
                    submitRegistrationBtn.isEnabled = true

                    // If StringUtils.firstWord returns null, an empty string is used so the
                    // greeting still formats.
                    footerText.text = getString(
                        Strings.greetingWithFirstName,
                        StringUtils.firstWord(it.fullName) ?: ""
                    )
                    titleText.text = getString(Strings.titleWithCompanyName, it.corporate.name)
                }
            }
            onError { showToast(getString(Strings.global_genericErrorWithRetry)) }
        }
        registrationSubmitState.consume {
            // Showing the overlay also hides all three inline error labels, so errors from an
            // earlier submit clear when a new one starts.
            onLoading { setLoading(it) }
            onSuccess { payload ->
                when (payload) {
                    is Payload.RegistrationSuccess -> showCompletionDialog(
                        payload.userFirstName, payload.companyName
                    )
                    is Payload.DuplicatedEmailError -> showErrorDialog(payload.userMessage)
                    is Payload.GenericRegistrationError -> showErrorAlert(payload.userMessage)
                    is Payload.ServerError -> showEmailError()
                    is Payload.TimeoutError -> showHomeAddressError()
                    is Payload.NetworkError -> showGenderError()
                }
            }
            onError { showErrorAlert(getString(Strings.global_genericErrorWithRetry)) }
        }
    }

    private fun setupClickListeners() {
        binding.apply {
            valueText.setOnClickListener {
                // Picking a gender shows its mapped label, stores the value for the next submit,
                // and hides the gender error label.
                GenderBottomSheet.onClicked { gender ->
                    valueText.text = genderMapper.genderLabel(gender)
                    selectedGender = gender
                    genderErrorTv.gone()
                }.show(supportFragmentManager, GenderBottomSheet::class.java.simpleName)
            }
            // Opens the place picker for a location and passes request code 101, which
            // onActivityResult matches.
            actionText.setOnClickListener {
                AddSavedPlacesActivity.launch(
                    this@CompleteRegistrationActivity,
                    101,
                    SavedPlaceUiModel.SavedPlaceTag.LOCATION,
                    true
                )
            }
            actionText.setOnClickListener {
                AddSavedPlacesActivity.launch(
                    this@CompleteRegistrationActivity,
                    101,
                    SavedPlaceUiModel.SavedPlaceTag.LOCATION,
                    true
                )
            }
            imageView.setOnClickListener { onBackPressed() }
        }
    }

    /**
     * Only a 101 result with RESULT_OK and non-null data is handled here. Any other result goes to
     * super, and a missing "place" extra is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 101 is the request code used when picking the home address
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            data.apply {
                val place = getParcelableExtra<SavedPlaceUiModel>("place")
                place?.let {
                    onPlaceSelected(it)
                }
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showErrorDialog(userMessage: String) {
        reportError(userMessage)
        // Reports a failed status with the message, then shows it in a bottom sheet with the error
        // icon and a single button.
        AlertBottomSheet.Builder(this)
            .setEndIconRes(DrawableIds.errorIcon)
            .setTitleRes(Strings.errorTitle)
            .setMessage(userMessage)
            .setPositiveButton(Strings.positiveButton)
            .build()
            .showIn(supportFragmentManager)
    }

    private fun showErrorAlert(userMessage: String) {
        // Reports a failed status with the given message and shows it in the same error sheet
        // layout.
        reportError(userMessage)
        AlertBottomSheet.Builder(this)
            .setEndIconRes(DrawableIds.errorIcon)
            .setTitleRes(Strings.errorTitle)
            .setMessage(userMessage)
            .setPositiveButton(Strings.positiveButton)
            .build()
            .showIn(supportFragmentManager)
    }

    /**
     * These labels stay visible until a new submit starts or the matching value is picked again
     * (gender and address).
     */
    private fun showEmailError() = binding.emailErrorTv.visible()
    private fun showHomeAddressError() = binding.homeAddressErrorTv.visible()
    private fun showGenderError() = binding.genderErrorTv.visible()

    /**
     * The picked place becomes an AddressUiModel with no id and the picker's lat/lng and address
     * text. The address text replaces the action label, and the address error is hidden.
     */
    private fun onPlaceSelected(place: SavedPlaceUiModel) {
        selectedPlace = AddressUiModel(
            id = null,
            coords = LocationUiModel(lat = place.lat, lng = place.lng),
            address = place.address
        )
        // The non-null assertion holds because selectedPlace was assigned on the line above.
        binding.actionText.text = selectedPlace!!.address
        binding.homeAddressErrorTv.gone()
    }

    /**
     * Reports success and shows the user's first name and company name in a success sheet.
     */
    private fun showCompletionDialog(firstName: String, companyName: String) {
        reportSuccess()
        AlertBottomSheet.Builder(this)
            .setEndIconRes(DrawableIds.successIcon)
            .setTitle(getString(Strings.successTitleWithFirstName, firstName))
            .setMessage(getString(Strings.successMessageWithCompanyName, companyName))
            .setPositiveButton(Strings.positiveButton) { _, _ ->
                setResult(Activity.RESULT_OK)
                // RESULT_OK is set and the screen finishes only when the user taps the positive
                // button, so the caller sees success only after that confirmation.
                finish()
            }
            .build()
            .showIn(supportFragmentManager)
    }

    /**
     * While loading, the overlay is shown and the button is disabled so no second submit can be
     * tapped. When loading ends, both revert.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingLayout.root.visible()
            binding.submitRegistrationBtn.isEnabled = false
            binding.emailErrorTv.gone()
            binding.homeAddressErrorTv.gone()
            binding.genderErrorTv.gone()
        } else {
            binding.loadingLayout.root.gone()
            binding.submitRegistrationBtn.isEnabled = true
        }
    }
    /**
     * A failure event carries the message that was shown to the user, while reportSuccess sends
     * the SUCCESS status with a null message.
     */
    private fun reportError(errorMsg: String) {
        EventDispatcher.onStatusRegistrationEvent(
            RegistrationStatusEvent(
                RegistrationStatusEvent.RegistrationStatus.FAILED,
                errorMsg
            )
        )
    }

    private fun reportSuccess() {
        EventDispatcher.onStatusRegistrationEvent(
            RegistrationStatusEvent(
                RegistrationStatusEvent.RegistrationStatus.SUCCESS,
                null
            )
        )
    }

    companion object Holder {
        /**
         * Starts the screen for a result with the caller's request code. RESULT_OK comes back only
         * through the completion dialog's button.
         */
        fun launch(context: FragmentActivity, requestCode: Int) {
            Intent(
                context, CompleteRegistrationActivity::class.java
            ).let { context.startActivityForResult(it, requestCode) }
        }
    }
}
