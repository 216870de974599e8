/*
 * Holds a color as a float alpha plus integer red, green and blue values.
 */
package app.model2

/**
 * The constructor order is alpha, blue, red, green, so positional arguments must follow it.
 */
data class ColorItem(
    val alpha: Float,
    val blue: Int,
    val red: Int,
    val green: Int
) : SelectableItem
