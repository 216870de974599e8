/*
 * Builds the ordered list of OTP resend channels from a remote config value and maps each name to
 * a ShareChannel. When nothing usable is configured, it falls back to SMS and then WhatsApp.
 */
package app.account

import app.model.config.OtpResendOptionsOrderFlag
import app.model2.ShareChannel
import app.remoteconfig.RemoteConfigRepository
import io.galvito.cache.models.ResendOTPOptionsOrderCache
import java.util.Locale

class ResendOtpOptionsProvider(private val firebaseRemoteConfigRepo: RemoteConfigRepository) {
    private val serviceLazy = lazy<OtpResendOptionsOrderFlag> { OtpResendOptionsOrderFlag() }
    private val service by serviceLazy

    fun getResendOtpOptions(): List<ShareChannel> {
        val options = mutableListOf<ShareChannel>()
        (firebaseRemoteConfigRepo.getValue(service, ResendOTPOptionsOrderCache::class.java) as ResendOTPOptionsOrderCache?)?.order?.forEach {
            // Names that match no channel are skipped
            val channel = try {
                // Upper-casing with Locale.ENGLISH makes "sms" map to SMS whatever the device
                // locale is.
                ShareChannel.valueOf(it.uppercase(Locale.ENGLISH))
            } catch (ex: IllegalArgumentException) {
                null
            }
            channel?.let { options.add(channel) }
        }
        // The list is empty when the config value is missing, when its order list is null or
        // empty, or when no name matched a channel.
        return options.ifEmpty { listOf(ShareChannel.SMS, ShareChannel.WHATSAPP) }
    }
}
