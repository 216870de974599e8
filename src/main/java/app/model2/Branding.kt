/*
 * Carries an optional title and image URL as a selectable item.
 */
package app.model2

data class Branding (
    val title: String?,
    val imageUrl: String?
): SelectableItem {
  override fun toString(): String {
    return "BrandingItem(title=$title, image_url=$imageUrl)"
  }
}
