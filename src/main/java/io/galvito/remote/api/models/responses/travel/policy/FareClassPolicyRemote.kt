/*
 * Moshi model for one fare class's policy, holding its name and policy text, both non-null
 * strings.
 */
package io.galvito.remote.api.models.responses.travel.policy

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class FareClassPolicyRemote(
        @Json(name = "name")
        val name: String,
        @Json(name = "policy_text")
        val policyText: String
) : RemoteModel
