package io.galvito.customer.features.settings.language

import app.language.ui.LanguageAdapter
import app.dispatch.EventDispatcher
import android.content.Intent
import android.os.Bundle
import app.state3.ChangeLanguageViewModel
import app.state3.ChangeLanguageViewState
import databinding.RecyclerBinding
import app.dialog.confirm.ConfirmationSheet
import io.reactivex.Observable
import app.analytics.events.AppLanguage
import app.analytics.events.StatusSuccessfullyChangeLanguageEvent
import app.ext.showToast
import app.ext.visible
import io.galvito.customer.features.LaunchScreenActivity
import io.galvito.presentation.features.settings.language.ChangeLanguageIntent
import javax.inject.Inject
import app.ui.model.SupportedLanguageUiModel
import app.ui.model.SupportedLanguageUiModel.LanguageCode
import app.state.ViewState2
import io.reactivex.subjects.PublishSubject
import resources.R

class ChangeLanguageActivity : ChangeLanguageActivityBase(),
  ConfirmationSheet.ResponseListener {
  /**
   * Injected instance that createViewModel hands back to the base class.
   */
  @Inject
  lateinit var viewModel: ChangeLanguageViewModel
  /**
   * Holds the row tapped in the list until the confirmation sheet answers; onConfirm reads it with
   * !!, so a tap must set it before a confirm arrives.
   */
  private var selectedLanguage: SupportedLanguageUiModel? = null
  private lateinit var languagesAdapter: LanguageAdapter
  /**
   * Carries confirmed selections into intents(); a PublishSubject passes on only the items emitted
   * after subscription, so an earlier selection would be dropped.
   */
  private val languageSubject = PublishSubject.create<ChangeLanguageIntent.SelectLanguage>()
  private fun openLaunchScreen() {
    val intent = Intent(this, LaunchScreenActivity::class.java)
    startActivity(intent)
  }

  /**
   * LoadLanguages is emitted once when the stream is subscribed, and each later confirmed
   * selection follows it.
   */
  override fun intents(): Observable<ChangeLanguageIntent> {
    return Observable.merge(
        Observable.just(ChangeLanguageIntent.LoadLanguages),
        languageSubject
    )
  }

  override fun createBinding(): RecyclerBinding {
    return RecyclerBinding.inflate(layoutInflater)
  }

  /**
   * Each result is consumed on this render; an error with no message falls back to the generic
   * retry string.
   */
  override fun render(viewState: ViewState2) {
    viewState as ChangeLanguageViewState
    viewState
      .loadLanguages
      .consume {
        onLoading { }
        onSuccess { languagesAdapter.submitList(it) }
        onError { showToast(if (it == null) getString(R.string.global_genericErrorWithRetry) else it) }
      }
    viewState
      .selectLanguage
      .consume {
        onLoading { }
        // A successful language change moves to the launch screen.
        onSuccess {
          openLaunchScreen()
        }
        onError { showToast(if (it == null) getString(R.string.global_genericErrorWithRetry) else it) }
      }
  }

  override fun createViewModel(): ChangeLanguageViewModel {
    return viewModel
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = binding as RecyclerBinding

    binding.toolbar.titleTv.text = getString(R.string.settings_language_title)
    binding.toolbar.titleTv.visible()
    // A tap opens the yes/no sheet, and the answer comes back through onConfirm or onCancel on
    // this activity.
    languagesAdapter =
      LanguageAdapter { language ->
        ConfirmationSheet.newInstance(
            getString(R.string.settings_language_description_title_label),
            getString(R.string.global_yes),
            getString(R.string.global_no)
        ).show(supportFragmentManager, "confirm_change_language")
        // Stored after show() is called, and before the user can answer the sheet.
        selectedLanguage = language
      }
    binding.recyclerView.adapter = languagesAdapter

    binding.toolbar.backButton.setOnClickListener { onBackPressed() }
  }

  override fun onCancel() {
    // Clearing the value makes a confirm that is not preceded by a new tap fail at the !! in
    // onConfirm.
    selectedLanguage = null
  }

  override fun onConfirm() {
    // This when is used as a value with no else branch, so every LanguageCode needs its own
    // mapping here or the code will not compile.
    val appLanguage = when (selectedLanguage!!.languageCode) {
      LanguageCode.EN -> AppLanguage.EN
      LanguageCode.AR -> AppLanguage.AR
      LanguageCode.PT -> AppLanguage.PT
      LanguageCode.ES -> AppLanguage.ES
      LanguageCode.SW -> AppLanguage.SW
      LanguageCode.UR -> AppLanguage.UR
      LanguageCode.DE -> AppLanguage.DE
      LanguageCode.FR -> AppLanguage.FR
      LanguageCode.IT -> AppLanguage.IT
    }
    // The analytics event is sent before the selection intent is emitted, whatever the later
    // result.
    EventDispatcher.onStatusSuccessfullyChangeLanguageEvent(StatusSuccessfullyChangeLanguageEvent(appLanguage))
    languageSubject.onNext(ChangeLanguageIntent.SelectLanguage(selectedLanguage!!))
  }

  companion object
}
