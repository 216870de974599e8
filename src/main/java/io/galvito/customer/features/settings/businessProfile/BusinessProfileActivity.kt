package io.galvito.customer.features.settings.businessProfile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dispatch.EventDispatcher
import app.ext.applySystemBarPadding
import app.ext.showToast
import app.ext.visible
import e6.n_2
import io.galvito.presentation.R
import io.galvito.presentation.features.settings.businessProfile.BusinessProfileIntent
import kotlinx.android.synthetic.main.activity_business_profile.*
import settings.businessprofile.corporate.CorporateProfileViewModel
import settings.businessprofile.corporate.CorporateProfileViewState
import travel.labels.GenderLabels

class BusinessProfileActivity : BusinessProfileActivityBase() {

  lateinit var genderMapper: GenderLabels

  lateinit var viewModel: CorporateProfileViewModel

  override fun provideViewModel(): CorporateProfileViewModel {
    return viewModel
  }

  /**
   * The stream opens with a single request for the corporate profile, so the screen loads it as
   * soon as events start.
   */
  override fun buildEventStream(): n_2<*> {
    return n_2.t(BusinessProfileIntent.GetCorporateProfileIntent)
  }

  fun renderViewState(viewState: CorporateProfileViewState) {
    // Exactly one branch runs per state: success binds the profile, failure only shows a toast and
    // leaves earlier values on screen.
    viewState.consume {
      success {
        // Bind Corporate profile
        with(it) {
          contactPersonNameTv.text = contactPerson.fullName
          // A null gender clears the label rather than showing a mapped text.
          genderTv.text = gender?.let { genderMapper.genderLabel(it) }
          addressTv.text = address?.address
          // Falls back to the unavailable label when the profile has no title.
          titleTv.text = title ?: getString(R.string.settings_unavailable_title_label)
        }
      }
      failure {
        showToast(getString((R.string.global_genericErrorWithRetry)))
      }
    }
  }

  override fun onStateChanged(viewState: CorporateProfileViewState) {
    renderViewState(viewState)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    applySystemBarPadding(toolbar)
    EventDispatcher.onBusinessProfileScreen()
    backIv.setOnClickListener { onBackClicked(it) }
    // The toolbar title view is made visible here before its text is set.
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
