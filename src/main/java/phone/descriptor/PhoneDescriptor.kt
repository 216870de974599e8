/*
 * Value holder pairing a national number with its country and region.
 */
package phone.descriptor

data class PhoneDescriptor(
    val nationalNumber: String,
    val countryCode: String,
    val countryName: String,
    val regionCode: String
)
