/*
 * Chooses a map controller from the mobile services the device offers. GMS is tested first, so a
 * device with both gets the fallback controller, and null means neither is available.
 */
package app.map

import android.content.Context
import app.ext.isGmsAvailable
import app.ext.isHmsAvailable

object MapProviderFactory {

    fun getMapProvider(context: Context): MapController? {
        return when {
            context.isGmsAvailable() -> createFallbackProvider()
            context.isHmsAvailable() -> createHuaweiProvider(context)
            else -> null
        }
    }

    private fun createFallbackProvider(): FallbackMapController {
        return FallbackMapController()
    }

    private fun createHuaweiProvider(context: Context): HuaweiMapController {
        return HuaweiMapController(context)
    }
}
