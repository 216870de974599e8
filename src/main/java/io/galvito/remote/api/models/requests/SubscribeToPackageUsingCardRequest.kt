/*
 * Request body for paying for a package by card, carrying the package id, payment reference,
 * payment method and source.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

/**
 * paymentMethod is also passed to the base constructor, so the base's method field holds the same
 * value.
 */
data class SubscribeToPackageUsingCardRequest(
    @Json(name = "package_id") val packageId: String,
    @Json(name = "payment_reference") val paymentReference: String,
    @Json(name = "payment_method") val paymentMethod: SubscribeToPackageRequest.PaymentMethod,
    @Json(name = "source") val source: SubscribeToPackageRequest.Source
) : SubscribeToPackageRequest(paymentMethod), RemoteModel
