/*
 * Cancellation policy made of an optional list of per-fare-class policies and an optional generic
 * policy.
 */
package io.galvito.remote.api.models.responses.travel.policy

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

/**
 * Both fields default to null, so a missing key leaves that field null.
 */
data class TravelCancellationPolicyRemote(
    @Json(name = "fare_classes_policies")
    val fareClassesPolicy: List<FareClassPolicyRemote>? = null,
    @Json(name = "generic_policy")
    val genericPolicy: GenericPolicyRemote? = null
) : RemoteModel
