/*
 * Maps contact channels one to one between the data enum ContactChannel and the UI enum
 * ContactType.
 */
package app.mapper4

import app.model2.ContactChannel
import app.ui.model.ContactType

class InputTypeMapper : Mapper<ContactType, ContactChannel> {

    fun toModel(model: ContactChannel): ContactType {
        // The when has no else branch, so a new constant in either enum stops compilation until it
        // gets a branch here.
        return when (model) {
            ContactChannel.TEXT  ->  ContactType.TEXT
            ContactChannel.EMAIL -> ContactType.EMAIL
            ContactChannel.UNKNOWN -> ContactType.UNKNOWN
        }
    }

    fun toDto(model: ContactType): ContactChannel {
        return when (model) {
            ContactType.TEXT -> ContactChannel.TEXT
            ContactType.EMAIL -> ContactChannel.EMAIL
            ContactType.UNKNOWN -> ContactChannel.UNKNOWN
        }
    }

}
