/*
 * Hosts a city picker and a country picker in one container and swaps between them when it
 * receives broadcasts from its own receiver. backAction decides what both system back and the
 * toolbar icon do. From cities it performs a normal back, and from countries it broadcasts
 * ACTION_OPEN_CITIES to bring the cities screen back. The phone number and screen source come from
 * the launch intent, which start fills from a ScreenSourceProvider context. The receiver lives
 * from onCreate until onDestroy.
 */
package io.galvito.customer.features.settings.city

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.ext.applySystemBarPadding
import app.ui.model.PhoneNumber
import app.ui.model.SelectedCountryInfoUiModel
import app.util3.logNonFatal
import app.analytics.events.ScreenSource
import io.galvito.customer.features.LaunchScreenActivity
import io.galvito.presentation.R
import kotlinx.android.synthetic.main.activity_change_city.*
import settings.changecountry.ChangeCountryFragment
import settings.changecountry.CitySelectionFragment

class ChangeCityActivity : ChangeCityActivityBase() {

  // Run on back press; replaced whenever another screen is shown
  private var backAction: () -> Unit = {
    super.onBackPressed()
  }

  override fun onBackPressed() {
    backAction.invoke()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The layout must be set before the synthetic toolbar and backIv references below are read.
    setContentView(R.layout.activity_change_city)
    applySystemBarPadding(toolbar)
    backIv.setOnClickListener { onBackClicked(it) }
    registerActionReceiver()
    showCities()
  }

  override fun onDestroy() {
    unregisterActionReceiver()
    super.onDestroy()
  }

  private fun returnToLaunchScreen() {
    // Finishing first removes this activity from the back stack before the launch screen opens.
    finish()
    LaunchScreenActivity.start(this)
  }

  private fun unregisterActionReceiver() {
    // Any exception from unregisterReceiver, such as the receiver not being registered, is logged
    // as non-fatal instead of escaping onDestroy.
    runCatching { unregisterReceiver(actionReceiver) }.exceptionOrNull()?.logNonFatal(javaClass.simpleName)
  }

  private fun showCities(selectedCountry: SelectedCountryInfoUiModel? = null) {
    // Restores the plain back behaviour and undoes the broadcast that showCountries installed.
    backAction = {
      super.onBackPressed()
    }
    // selectedCountry is null on the first show and holds EXTRA_COUNTRY when an ACTION_OPEN_CITIES
    // broadcast carries one.
    val fragment = CitySelectionFragment.create(city = getPhoneNumber(), country = selectedCountry, source = getScreenSourceExtra())
    // replace, not add, so the container holds only the most recently shown picker.
    supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
  }

  private fun getPhoneNumber(): PhoneNumber? {
    // Null when the activity was started without EXTRA_PHONE.
    return intent.getParcelableExtra("EXTRA_PHONE")
  }

  private fun getScreenSourceExtra(): ScreenSource  {
    // A missing EXTRA_SOURCE throws NullPointerException, and a value of another type throws
    // ClassCastException; start always supplies it.
    return (intent.getSerializableExtra("EXTRA_SOURCE") ?: throw NullPointerException("null cannot be cast to non-null type io.galvito.customer.common.analytics.events.TravelChangeCity.ScreenSource")) as ScreenSource
  }

  private fun showCountries() {
    // Back from the country list sends ACTION_OPEN_CITIES without EXTRA_COUNTRY, so handleAction
    // shows cities again with a null country.
    backAction = {
      sendBroadcast(Intent("io.galvito.customer.features.settings.city.ACTION_OPEN_CITIES"))
    }
    val fragment = ChangeCountryFragment.create(country = getPhoneNumber(), screenSource = getScreenSourceExtra())
    supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
  }

  private val actionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
      handleAction(intent)
    }
  }

  private fun handleAction(intent: Intent?) {
    // A null or unlisted action matches no branch and does nothing.
    when (intent?.action) {
      "io.galvito.customer.features.settings.city.ACTION_OPEN_COUNTRIES" -> {
        showCountries()
      }
      "io.galvito.customer.features.settings.city.ACTION_OPEN_CITIES" -> {
        val country = intent?.getParcelableExtra<SelectedCountryInfoUiModel?>("EXTRA_COUNTRY")
        showCities(country)
      }
      "io.galvito.customer.features.settings.city.ACTION_OPEN_BUSINESS_FLOW" -> {
        // Both flow actions end the same way, by finishing and reopening the launch screen.
        returnToLaunchScreen()
      }
      "io.galvito.customer.features.settings.city.ACTION_OPEN_NON_BUSINESS_FLOW" -> {
        returnToLaunchScreen()
      }
    }
  }

  private fun registerActionReceiver() {
    // RECEIVER_NOT_EXPORTED means only broadcasts from this app reach the receiver, and the four
    // actions must match the branches in handleAction.
    ContextCompat.registerReceiver(this, actionReceiver, IntentFilter().apply {
      addAction("io.galvito.customer.features.settings.city.ACTION_OPEN_COUNTRIES")
      addAction("io.galvito.customer.features.settings.city.ACTION_OPEN_CITIES")
      addAction("io.galvito.customer.features.settings.city.ACTION_OPEN_BUSINESS_FLOW")
      addAction("io.galvito.customer.features.settings.city.ACTION_OPEN_NON_BUSINESS_FLOW")
    }, ContextCompat.RECEIVER_NOT_EXPORTED)
  }

  private fun onBackClicked(v: View?) {
    backAction.invoke()
  }

  /**
   * Lets the launching screen report which ScreenSource is stored in EXTRA_SOURCE.
   */
  interface ScreenSourceProvider {
    fun getScreenSource(): ScreenSource

    /**
     * Implementers that don't override getScreenSource report PROFILE_SCREEN.
     */
    interface DefaultSourceProvider: ScreenSourceProvider {
      override fun getScreenSource(): ScreenSource {
        return ScreenSource.PROFILE_SCREEN
      }
    }
  }

  companion object {
    fun start(context: Context, phoneNumberUiModel: PhoneNumber) {
      // The caller's context must implement ScreenSourceProvider; otherwise this cast throws
      // ClassCastException before any intent is built.
      val screenSource = (context as ScreenSourceProvider).getScreenSource()
      val intent = Intent(context, ChangeCityActivity::class.java)
        .putExtra("EXTRA_PHONE", phoneNumberUiModel)
        .putExtra("EXTRA_SOURCE", screenSource)
      context.startActivity(intent)
    }
  }
}
