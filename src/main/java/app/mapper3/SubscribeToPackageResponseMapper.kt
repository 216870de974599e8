/*
 * Reads a package subscription response into SubscribeToPackageResponse2 by copying the external
 * reference number and the service code. Converting back throws UnsupportedOperationException, so
 * only the remote-to-app direction can be used.
 */
package app.mapper3

import app.model2.SubscribeToPackageResponse2
import io.galvito.remote.api.models.responses.SubscribeToPackageResponse

class SubscribeToPackageResponseMapper: ItemMapper<SubscribeToPackageResponse2, SubscribeToPackageResponse> {

    override fun mapFromItem(model: SubscribeToPackageResponse2): SubscribeToPackageResponse = throw UnsupportedOperationException()

    override fun toModel(model: SubscribeToPackageResponse) = SubscribeToPackageResponse2(
        externalReferenceNumber = model.externalReferenceNumber,
        externalServiceCode = model.externalServiceCode
    )

}
