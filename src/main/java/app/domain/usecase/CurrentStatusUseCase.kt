package app.domain.usecase

import app.model.config.CrossSellBannerFlag
import app.model2.MessageVisibility
import app.remoteconfig.RemoteConfigRepository

/**
 * Resolves the cross-sell banner visibility from remote config.
 */
class CurrentStatusUseCase(private val repository: RemoteConfigRepository) {

    // Reads the raw status string; a failing lookup yields null
    private fun fetchStatusValue(): String? =
        runCatching { repository.getString(CrossSellBannerFlag()) }.getOrNull()

    /**
     * Gets the current status of the cross-sell banner from the Remote Config.
     * Returns [MessageVisibility.HIDDEN] if no entry matches the configured value.
     */
    suspend fun execute(): MessageVisibility {
        // Null when the lookup throws; runCatching also catches coroutine cancellation.
        val statusString = fetchStatusValue()
        // First entry whose remoteConfigValue equals the string wins; null or an unmatched value
        // falls back to HIDDEN.
        return MessageVisibility.entries.firstOrNull { it.remoteConfigValue == statusString}
            ?: MessageVisibility.HIDDEN
    }
}
