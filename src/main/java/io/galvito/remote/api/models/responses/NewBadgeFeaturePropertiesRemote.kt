/*
 * Feature properties for a new badge: enabled is parsed here and passed to
 * BasicFeaturePropertiesRemote, and the optional options hold a list of screen values.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json

data class NewBadgeFeaturePropertiesRemote(

  @Json(name = "enabled")
  val enabled: Boolean,

  @Json(name = "options")
  val options: OptionsRemote?,

  ) : BasicFeaturePropertiesRemote(enabled) {

  data class OptionsRemote(
    val screens: List<ScreensRemote>,
  ) {

    enum class ScreensRemote {

      @Json(name = "side_menu_payment")
      SIDE_MENU_PAYMENT,

      @Json(name = "booking_confirmation_change")
      BOOKING_CONFIRMATION_CHANGE,

      @Json(name = "payment_methods_add_payment")
      PAYMENT_METHODS_ADD_PAYMENT
    }
  }
}
