/*
 * Adapts shared types to the names the business registration screen uses. It holds the injector
 * its base class casts the component to, extension properties that read the form binding's views
 * under screen-specific names, and short aliases for profile fields, the gender sheet and the
 * saved-places launcher. Each extension only forwards and adds no logic of its own.
 */
package io.galvito.customer.features.business.completeBusinessRegistration

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.registration.CompleteRegistrationViewState
import app.ui.binding.ScreenFormBinding
import app.ui.model.CorporateProfile
import app.ui.model.Gender
import app.ui.model.SavedPlaceUiModel
import gender.sheet.GenderBottomSheet
import io.galvito.customer.features.places.add.AddSavedPlacesActivity

/** Injects the business registration screen; the activity component implements it. */
interface CompleteRegistrationInjector {
    fun injectCompleteRegistration(activity: CompleteRegistrationActivity)
}

/* The form binding's views under the names this screen gives them. */
private val ViewBinding.form get() = this as ScreenFormBinding
/**
 * Each of these casts its receiver to ScreenFormBinding, so using one on any other binding throws
 * ClassCastException; the screen names need not match the form's, e.g. genderErrorTv is hintText
 * and emailErrorTv is captionText.
 */
internal val ViewBinding.submitRegistrationBtn get() = form.continueButton
internal val ViewBinding.inputEditText get() = form.inputEditText
internal val ViewBinding.secondExpandableEditText get() = form.secondExpandableEditText
internal val ViewBinding.expandableNameInputView get() = form.secondExpandableInput
internal val ViewBinding.expandableEditText get() = form.expandableEditText
internal val ViewBinding.expandableCompanyInputView get() = form.firstExpandableInput
internal val ViewBinding.footerText get() = form.footerText
internal val ViewBinding.titleText get() = form.titleText
internal val ViewBinding.valueText get() = form.valueText
internal val ViewBinding.genderErrorTv get() = form.hintText
internal val ViewBinding.actionText get() = form.actionText
internal val ViewBinding.homeAddressErrorTv get() = form.infoText
internal val ViewBinding.emailErrorTv get() = form.captionText
internal val ViewBinding.imageView get() = form.imageView
internal val ViewBinding.loadingLayout get() = form.includedBlock

/**
 * Exposes the state's getCorporateProfileViewState under a shorter name.
 */
internal val CompleteRegistrationViewState.corporateProfileViewState get() = getCorporateProfileViewState

/** The employee's name as the company registered it. */
internal val CorporateProfile.fullName: String get() = employeeName

/** The work email already on the profile, if any, offered in the email field. */
internal val CorporateProfile.maybeName: String? get() = email

/** The gender sheet, handing the picked gender to [action]. */
internal fun GenderBottomSheet.Companion.onClicked(action: (Gender) -> Unit) = newInstance(action)

/**
 * Forwards to the launcher's start with the same arguments in the same order.
 */
internal fun AddSavedPlacesActivity.Launcher.launch(
    context: AppCompatActivity, requestCode: Int, tag: SavedPlaceUiModel.SavedPlaceTag, pickUpOnlyMode: Boolean
) = start(context, requestCode, tag, pickUpOnlyMode)
