/*
 * Screen that displays a corporate profile: intents emits one GetCorporateProfileIntent, and every
 * ViewState2 passed to render is cast to GetCorporateProfileViewState. A success fills the name,
 * gender, address and title views, and a failure shows a retry toast. Both lateinit fields must be
 * assigned before createViewModel or a successful render runs.
 */
package io.galvito.customer.features.settings.businessProfile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.dispatch.EventDispatcher
import app.ext.applySystemBarPadding
import app.ext.showToast
import app.ext.visible
import app.state.Named
import app.state.ViewState2
import io.reactivex.Observable
import io.galvito.presentation.R
import io.galvito.presentation.features.settings.businessProfile.BusinessProfileIntent
import settings.businessprofile.corporate.CorporateProfileViewModel
import settings.businessprofile.corporate.GetCorporateProfileViewState
import travel.labels.GenderLabels

class BusinessProfileActivity : BusinessProfileActivityBase() {

  lateinit var genderMapper: GenderLabels

  /**
   * createViewModel returns this field unchanged, so reading it before assignment throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewModel: CorporateProfileViewModel

  private val toolbar: View by lazy { findViewById(R.id.toolbar) }
  private val backIv: View by lazy { findViewById(R.id.backIv) }
  private val title_tv: TextView by lazy { findViewById(R.id.title_tv) }
  private val contactPersonNameTv: TextView by lazy { findViewById(R.id.contactPersonNameTv) }
  private val genderTv: TextView by lazy { findViewById(R.id.genderTv) }
  private val addressTv: TextView by lazy { findViewById(R.id.addressTv) }
  private val titleTv: TextView by lazy { findViewById(R.id.titleTv) }

  override fun createViewModel(): CorporateProfileViewModel {
    return viewModel
  }

  override fun intents(): Observable<out Named> {
    // Emits a single intent and completes, so the profile is requested once for each subscription
    // to this stream.
    return Observable.just(BusinessProfileIntent.GetCorporateProfileIntent)
  }

  fun renderViewState(viewState: GetCorporateProfileViewState) {
    viewState.consume {
      onSuccess {
        // Bind Corporate profile
        with(it) {
          contactPersonNameTv.text = employeeName
          // A null gender skips the mapper and sets null text, which leaves the view empty.
          genderTv.text = gender?.let { genderMapper.genderLabel(it) }
          addressTv.text = homeAddress?.address
          // Only a null employeeId falls back to the unavailable label; an empty string is shown
          // as it is.
          titleTv.text = employeeId ?: getString(R.string.settings_unavailable_title_label)
        }
      }
      onFailure {
        showToast(getString((R.string.global_genericErrorWithRetry)))
      }
    }
  }

  override fun render(viewState: ViewState2) {
    // The cast is unchecked, so any other ViewState2 subtype throws ClassCastException here.
    renderViewState(viewState as GetCorporateProfileViewState)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    applySystemBarPadding(toolbar)
    EventDispatcher.onBusinessProfileScreen()
    backIv.setOnClickListener { onBackClicked(it) }
    title_tv.visible()
    title_tv.text = getString(R.string.settings_businessProfile_title)
  }

  override fun getLayoutResId(): Int = R.layout.activity_business_profile

  private fun onBackClicked(v: View?) {
    onBackPressed()
  }

  companion object {

    fun start(context: Context) {
      val intent = Intent(context, BusinessProfileActivity::class.java)
      context.startActivity(intent)
    }
  }
}
