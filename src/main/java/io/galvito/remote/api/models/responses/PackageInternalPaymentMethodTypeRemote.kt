/*
 * Kinds of internal payment method, read from the "type" key.
 */
package io.galvito.remote.api.models.responses

import io.galvito.remote.api.models.RemoteModel

enum class PackageInternalPaymentMethodTypeRemote : RemoteModel {
  CASH, CARD, OTHER
}
