package ratingoptions

import app.model2.SelectableItem

/**
 * The trip rating options kept for the post-trip screen (cached through WelreRaCache).
 */
data class DeviceId(
    val normeTraOptions: MutableList<NormeTraOption>
) : SelectableItem
