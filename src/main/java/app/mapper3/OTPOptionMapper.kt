/*
 * Maps each domain share channel to the same-named remote OTP option. The exhaustive when forces
 * any new ShareChannel value to be handled here.
 */
package app.mapper3

import app.model2.ShareChannel
import io.galvito.remote.api.models.OTPOptionRemote

internal class OTPOptionMapper : ItemMapper<ShareChannel, OTPOptionRemote> {
	override fun mapFromItem(model: ShareChannel): OTPOptionRemote =
		when (model) {
			ShareChannel.SMS -> OTPOptionRemote.SMS
			ShareChannel.WHATSAPP -> OTPOptionRemote.WHATSAPP
		}
}
