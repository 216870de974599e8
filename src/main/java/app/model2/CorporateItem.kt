package app.model2

/**
 * A corporate (the employer of a business user); config may be absent.
 */
data class CorporateItem(
    val id: String,
    val name: String,
    val features: CorporateFeatures,
    val officeLocation: AddressItem,
    val config: ConfigItem?,
) : SelectableItem
