/*
 * Carries the personalized message name, which is null before loading or after a failed lookup.
 */
package gc

data class PersonalizedMessageViewStatePayload(
    val displayedName: String? = null
)
