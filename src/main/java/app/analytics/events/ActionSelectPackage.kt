/*
 * Carries the package and option ids, a count, the source screen and the selection type, all under
 * a fixed name.
 */
package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

data class ActionSelectPackage(
  val packageId: String,
  val optionId: String,
  val count: Int,
  val source: PackageSource,
  val selectedType: PackageSelectionType
) : NamedItem("action_select_package") {

  enum class PackageSelectionType {
    RECOMMENDED, OTHERS;

    /**
     * Lowercases with a fixed English locale, so RECOMMENDED gives recommended on any device
     * locale.
     */
    fun serialize() = name.lowercase(Locale.ENGLISH)
  }

  enum class PackageSource {
    LIST_PACKAGES_SCREEN,
    CROSS_SELL_VIEW_OTHER_PACKAGES_SCREEN,
    CROSS_SELL_RECOMMENDED_PACKAGES_SCREEN;

    /**
     * The strings differ from the constant names, and the exhaustive when makes each new constant
     * need its own mapping.
     */
    fun serialize() = when (this) {
      PackageSource.LIST_PACKAGES_SCREEN -> "packages_listing_screen"
      CROSS_SELL_RECOMMENDED_PACKAGES_SCREEN -> "cross_sell_recommendation_screen"
      CROSS_SELL_VIEW_OTHER_PACKAGES_SCREEN -> "cross_sell_all_packages_screen"
    }
  }
}
