/*
 * Shows the signed-in user's phone, name, city, email, language and, when present, a
 * business-profile entry, and turns taps on those rows into intents for the injected
 * SettingsViewModel. Four PublishSubjects, one per intent type, are merged in combineIntents and
 * returned from intents(). Incoming states are cast in render and handled in onStateChanged, one
 * sub-state at a time. User info is requested on every onStart. Its success requests the selected
 * language, binds the views and installs the click listeners, so those rows stay inert until the
 * first successful load.
 */
package io.galvito.customer.features.settings

import io.reactivex.subjects.PublishSubject
import androidx.viewbinding.ViewBinding
import app.dispatch.EventDispatcher
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.ui.binding.ActivitySettingsBinding
import app.mapper4.ServiceLocator
import io.reactivex.Observable
import updateemail.ui.UpdateEmailFragment
import app.model2.LanguageItem
import app.ext.showToast
import app.ext.visible
import io.galvito.customer.features.LaunchScreenActivity
import io.galvito.customer.features.auth.phone.welcome.WelcomeActivity
import io.galvito.customer.features.settings.businessProfile.BusinessProfileActivity
import io.galvito.customer.features.settings.city.ChangeCityActivity
import io.galvito.customer.features.settings.social.AlneRiaActivity
import io.galvito.presentation.features.settings.SettingsIntent
import javax.inject.Inject
import language.SelectLanguageBottomSheet
import app.ui.model.PhoneNumber
import app.ui.model.SupportedLanguageUiModel
import ui.booking.TripReminderScheduler
import resources.R
import app.settings.SettingsScreen
import app.state.Named
import app.state.ViewState2
import app.session.UserSessionReporter
import app.settings.SettingsViewModel
import app.settings.SettingsViewState

class SettingsActivity : SettingsBase(),
    SettingsScreen,
    ChangeCityActivity.ScreenSourceProvider.DefaultSourceProvider {
    /**
     * createViewModel hands back this injected instance, so it must be set before that call or the
     * lateinit access throws.
     */
    @Inject
    lateinit var viewModel: SettingsViewModel

    /**
     * A PublishSubject does not replay, so an intent pushed before anything subscribes to
     * intents() is lost.
     */
    private val signOutSubject = PublishSubject.create<SettingsIntent.SignOut>()
    private val userInfoSubject = PublishSubject.create<SettingsIntent.GetUserInfoIntent>()
    private val selectedLanguageSubject =
        PublishSubject.create<SettingsIntent.GetSelectedLanguageIntent>()
    private val selectLanguageSubject = PublishSubject.create<SettingsIntent.SelectLanguage>()
    /**
     * Built from the current language's country code, and left as it was for any country other
     * than US, EG or SA.
     */
    private var pendingLanguageUiModel: SupportedLanguageUiModel? = null
    /**
     * Assigned only by a successful language state, and read by showLanguagePicker, which throws
     * if a picker is opened before that state has arrived.
     */
    private lateinit var selectedLanguage: SupportedLanguageUiModel
    /**
     * Assigned on user-info success just before setupClickListeners wires the city rows, so the
     * change-city click always finds it set.
     */
    private lateinit var phoneNumberUiModel: PhoneNumber
    private lateinit var loadingDialog: LoadingDialog
    @Inject
    lateinit var timelyTripReminderManager: TripReminderScheduler

    /**
     * initWindow creates loadingDialog here, so onBackPressed and every state handler can rely on
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventDispatcher.onSettingsScreen()
        initWindow()
    }

    override fun createBinding(): ViewBinding {
        return ActivitySettingsBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): SettingsViewModel = viewModel

    /**
     * The cast holds because createBinding always inflates ActivitySettingsBinding.
     */
    private val screen get() = binding as ActivitySettingsBinding

    override fun intents(): Observable<out Named> = combineIntents()

    override fun render(viewState: ViewState2) = onStateChanged(viewState as SettingsViewState)

    /**
     * Running on every start rather than once means the city, email and name are reloaded after
     * returning from screens such as ChangeCityActivity.
     */
    override fun onStart() {
        super.onStart()
        requestUserInfo()
    }

    /**
     * Back is swallowed while the loading dialog is up, for example during sign-out or a user-info
     * load.
     */
    override fun onBackPressed() {
        if (loadingDialog.isShowing().not()) {
            super.onBackPressed()
        }
    }

    override fun combineIntents(): Observable<SettingsIntent> = Observable.merge(
        userInfoSubject,
        selectedLanguageSubject,
        signOutSubject,
        selectLanguageSubject
    )

    override fun retryUserInfo() {
        requestUserInfo()
    }

    override fun onEmailUpdated() {
        requestUserInfo()
    }

    override fun onEmailUpdateCancelled() {
        // The email row keeps the last loaded email; it is loaded again in case the dialog
        // was closed after the server took a change.
        requestUserInfo()
    }

    private fun requestUserInfo() {
        userInfoSubject.onNext(SettingsIntent.GetUserInfoIntent)
    }

    /**
     * Sign-out is handled before user info, language and language selection.
     */
    override fun onStateChanged(viewState: SettingsViewState) {
        val userInfoState = viewState.userInfo
        val selectedLanguageState = viewState.selectedLanguage
        val signOutState = viewState.signOut
        val selectLanguageState = viewState.selectLanguageViewState

        // On sign-out success, all of this app's notifications are removed and the session cleanup
        // runs before WelcomeActivity opens.
        signOutState.consume {
            onSuccess {
                loadingDialog.dismiss()
                NotificationManagerCompat.from(this@SettingsActivity).cancelAll()
                cancelTripReminders()
                WelcomeActivity.launch(this@SettingsActivity)
            }
        }

        userInfoState.consume {
            // The language request goes out first, so each successful user load also refreshes the
            // language row and selectedLanguage.
            onSuccess { resultType ->
                selectedLanguageSubject.onNext(SettingsIntent.GetSelectedLanguageIntent)
                resultType.also {
                    val userInfo = it.userInfo
                    val formattedPhone = it.userFormattedPhone
                    phoneNumberUiModel = userInfo.phoneNumber
                    screen.phoneTv.text = formattedPhone
                    // Capitalizes each word of the user's name
                    screen.nameTv.text = userInfo.name.split(" ").joinToString(" ") { name ->
                        name.lowercase().replaceFirstChar {
                            // For example, "aLPHA bETA" becomes "Alpha Beta". Splitting on a
                            // single space turns a double space into an empty word, which stays
                            // empty, so the original spacing is kept.
                            it.uppercase()
                        }
                    }
                    screen.cityTv.text = userInfo.city.name
                    val corporateProfile = userInfo.corporateProfile
                    // The business rows are only ever made visible here and never hidden again, so
                    // once shown they stay for later loads.
                    if (corporateProfile != null && corporateProfile.isRegistrationCompleted) {
                        screen.businessProfileNavText.visible()
                        screen.businessProfileNavIcon.visible()
                        screen.ivBusiness.visible()
                    }
                    // Both calls run on every successful load. setOnClickListener replaces the
                    // previous listener, so the handlers are swapped rather than stacked.
                    bindEmail(userInfo.email)
                    setupClickListeners()
                }
                loadingDialog.dismiss()
            }

            // Only the true case is handled. The dialog is closed by the success and error
            // branches instead.
            onLoading { isLoading ->
                if (isLoading) {
                    loadingDialog.show(getString(R.string.global_loadingWithDots))
                }
            }

            // Any user-info error is treated like a lost session: the session cleanup runs and the
            // user is sent to WelcomeActivity.
            onError {
                loadingDialog.dismiss()
                cancelTripReminders()
                WelcomeActivity.launch(this@SettingsActivity)
            }
        }

        selectedLanguageState.consume {
            onSuccess { resultType ->
                resultType.also {
                    selectedLanguage = it.selectedLanguage
                    screen.languageTv.text = it.selectedLanguage.name
                    val countryCode = it.selectedLanguage.countryCode
                    // Each handled country code gets a hard-coded id, language code and label.
                    // Other codes leave the label row and pendingLanguageUiModel unchanged.
                    when (countryCode) {
                        SupportedLanguageUiModel.CountryCode.US -> {
                            pendingLanguageUiModel = SupportedLanguageUiModel(
                                id = "2",
                                name = getString(R.string.english),
                                languageCode = SupportedLanguageUiModel.LanguageCode.EN,
                                countryCode = countryCode,
                                isSelected = false
                            )
                            screen.languageLabelTv.text = getString(R.string.english)
                        }
                        SupportedLanguageUiModel.CountryCode.EG -> {
                            pendingLanguageUiModel = SupportedLanguageUiModel(
                                id = "0",
                                name = getString(R.string.arabic_eg),
                                languageCode = SupportedLanguageUiModel.LanguageCode.AR,
                                countryCode = countryCode,
                                isSelected = false
                            )
                            screen.languageLabelTv.text = getString(R.string.arabic_eg)
                        }
                        SupportedLanguageUiModel.CountryCode.SA -> {
                            pendingLanguageUiModel = SupportedLanguageUiModel(
                                id = "1",
                                name = getString(R.string.arabic_golf),
                                languageCode = SupportedLanguageUiModel.LanguageCode.AR,
                                countryCode = countryCode,
                                isSelected = false
                            )
                            screen.languageLabelTv.text = getString(R.string.arabic_golf)
                        }
                        else -> Unit
                    }
                }
            }
        }

        selectLanguageState.consume {
            onLoading {
            }
            // This starts LaunchScreenActivity on top and does not finish this activity.
            onSuccess {
                val intent = Intent(this@SettingsActivity, LaunchScreenActivity::class.java)
                startActivity(intent)
            }
            onError {
                // The state's own message is used when it is non-null, otherwise a generic retry
                // message.
                showToast(it ?: getString(R.string.global_genericErrorWithRetry))
            }
        }
    }

    /**
     * The sheet opens with the current language. The choice is mapped to a model through
     * ServiceLocator's language mapper and sent as a SelectLanguage intent, whose result lands in
     * selectLanguageState.
     */
    private fun showLanguagePicker() {
        val currentLang = selectedLanguage
        SelectLanguageBottomSheet.newInstance(
            currentLang,
            object : SelectLanguageBottomSheet.LanguageSelectionListener {
                override fun onLanguageSelected(selectedLanguage: LanguageItem) {
                    selectLanguageSubject.onNext(
                        SettingsIntent.SelectLanguage(
                            ServiceLocator.ApiMapper.languageMapper().toModel(selectedLanguage)
                        )
                    )
                }
            })
            .show(supportFragmentManager, "NESTED_FEED_BACK_BOTTOM_SHEET")
    }

    /**
     * Every language-related view opens the same picker. Business-profile and city rows each share
     * one action across several views.
     */
    private fun setupClickListeners() {
        screen.signOutButton.setOnClickListener { onSignOutClicked() }
        arrayOf(
            screen.ivCity, screen.cityTitleTv, screen.cityTv, screen.changeCityIv
        ).forEach { view -> view.setOnClickListener { onChangeCityClicked() } }
        screen.backButton.setOnClickListener { onBackClicked() }
        screen.languageLayout.setOnClickListener { onLanguageOptionClicked() }
        screen.changeLanguageIcon.setOnClickListener { onLanguageTextClicked() }
        screen.languageTv.setOnClickListener { onLanguageIconClicked() }
        screen.languageTitle.setOnClickListener { onLanguageLabelClicked() }
        screen.languageIcon.setOnClickListener { onLanguageFlagClicked() }

        val businessProfileOnClick = { BusinessProfileActivity.start(this) }
        screen.ivBusiness.setOnClickListener { businessProfileOnClick() }
        screen.businessProfileNavText.setOnClickListener { businessProfileOnClick() }
        screen.businessProfileNavIcon.setOnClickListener { businessProfileOnClick() }

        // The group's referenced ids are resolved from the root view, and each view they name gets
        // the same handler: it reports a connected-accounts click, then opens AlneRiaActivity.
        screen.socialGroup.referencedIds.forEach { virtualViewId ->
            screen.socialGroup.rootView.findViewById<View>(virtualViewId).setOnClickListener {
                EventDispatcher.dispatchClickConnectedAccounts()
                AlneRiaActivity.start(this)
            }
        }
    }

    /**
     * The dialog goes up before the intent is sent, so back is blocked until the sign-out state
     * dismisses it.
     */
    private fun onSignOutClicked() {
        loadingDialog.show(getString(R.string.settings_signOutLoadingMessage_title_label))
        signOutSubject.onNext(SettingsIntent.SignOut)
    }

    private fun onChangeCityClicked() {
        ChangeCityActivity.start(this, phoneNumberUiModel)
    }

    // Goes back without the loading-dialog guard of onBackPressed
    private fun onBackClicked() {
        super.onBackPressed()
    }

    private fun onLanguageOptionClicked() {
        showLanguagePicker()
    }

    private fun onLanguageTextClicked() {
        showLanguagePicker()
    }

    private fun onLanguageIconClicked() {
        showLanguagePicker()
    }

    private fun onLanguageLabelClicked() {
        showLanguagePicker()
    }

    private fun onLanguageFlagClicked() {
        showLanguagePicker()
    }

    /**
     * Runs on sign-out success and on a user-info error. It clears the reported user, then calls
     * restoreReminders on the injected scheduler.
     */
    private fun cancelTripReminders() {
        UserSessionReporter.clearUser()
        timelyTripReminderManager.restoreReminders()
    }

    /**
     * A null or empty email shows a placeholder in the hint color, otherwise the address in the
     * primary color. The click handlers capture the email from this load, so the dialog opens with
     * the latest loaded value.
     */
    private fun bindEmail(email: String?) {
        if (email.isNullOrEmpty()) {
            screen.emailTv.text = getString(R.string.settings_noEmail_label)
            screen.emailTv.setTextColor(ContextCompat.getColor(this, R.color.textHint))
        } else {
            screen.emailTv.text = email
            screen.emailTv.setTextColor(ContextCompat.getColor(this, R.color.textPrimary))
        }
        val onClickListener = { clickedEmail: View -> showEmailDialog(email, clickedEmail) }
        arrayOf(
            screen.ivMail,
            screen.emailTitleTv,
            screen.emailTv,
            screen.emailIv
        ).forEach { view -> view.setOnClickListener(onClickListener) }
    }

    /**
     * The fragment is shown under the "email" tag with the email passed to it, which may be null.
     */
    private fun showEmailDialog(email: String?, view: View) =
        UpdateEmailFragment.newInstance(email)
            .show(supportFragmentManager, "email")

    /**
     * Sets the status-bar color and creates the loading dialog bound to this activity's lifecycle.
     */
    private fun initWindow() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.statusBar)
        loadingDialog = LoadingDialog(this, lifecycle)
    }

    companion object {
        /**
         * Starts the screen from any Context with a plain explicit intent and no extras.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }
}
