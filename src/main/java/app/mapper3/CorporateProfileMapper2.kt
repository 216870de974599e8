/*
 * Builds a CorporateProfileItem from its remote form, converting gender, corporate and home
 * address through ServiceLocator mappers and copying the employee, email and flag fields as they
 * are.
 */
package app.mapper3

import app.model2.CorporateProfileItem
import app.model2.SelectableItem
import io.galvito.remote.api.models.CorporateProfileRemote

class CorporateProfileMapper2 : ItemMapper<SelectableItem, Any> {

    fun toRemote(model: CorporateProfileItem): CorporateProfileRemote {
        // error throws IllegalStateException rather than UnsupportedOperationException, so
        // mapFromItem also ends in that exception.
        error("Not supported operation")
    }

    fun toDomain(model: CorporateProfileRemote): CorporateProfileItem = CorporateProfileItem(
        id = model.id,
        gender = model.gender?.let {
            ServiceLocator.instance.gender.toDomain(it)
        },
        corporate = ServiceLocator.instance.corporate.toDomain(model.corporate),
        employeeName = model.employeeName,
        employeeId = model.employeeId,
        homeAddress = model.homeAddress?.let {
            ServiceLocator.instance.address.toDomain(it)
        },
        email = model.email,
        isRegistrationCompleted = model.isRegistrationCompleted,
        isPrivateFleetEnabled = model.isPrivateFleetEnabled
    )

    override fun mapFromItem(item: SelectableItem): Any = toRemote(item as CorporateProfileItem)
}
