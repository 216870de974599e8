/*
 * Configuration holder whose only field, branding, is nullable, so callers must handle its
 * absence.
 */
package app.model2

data class ConfigItem(
    val branding: app.model2.Branding?
) : SelectableItem
