/*
 * Maps the share channel both ways between the UI MessagingChannel and the remote ShareChannel,
 * pairing SMS with SMS and WHATSAPP with WHATSAPP. convert casts its argument and takes the
 * UI-to-remote direction, so any other UiModel throws ClassCastException.
 */
package app.mapper4

import app.model2.ShareChannel
import app.ui.model.MessagingChannel
import app.ui.model.UiModel

class ChannelMapper : Mapper<MessagingChannel, ShareChannel> {
    override fun convert(uiModel: UiModel): Any {
        return toRemote(uiModel as MessagingChannel)
    }

    fun toRemote(model: MessagingChannel): ShareChannel {
        return when (model) {
            MessagingChannel.SMS -> ShareChannel.SMS
            MessagingChannel.WHATSAPP -> ShareChannel.WHATSAPP
        }
    }

    fun toDomain(model: ShareChannel): MessagingChannel {
        return when (model) {
            ShareChannel.SMS -> MessagingChannel.SMS
            ShareChannel.WHATSAPP -> MessagingChannel.WHATSAPP
        }
    }
}
