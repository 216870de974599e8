/*
 * Kinds of external payment service, read from the "type" key.
 */
package io.galvito.remote.api.models.responses

import io.galvito.remote.api.models.RemoteModel

enum class PackageExternalPaymentServiceTypeRemote : RemoteModel {
  FAWRY, MPESA, OTHER
}
