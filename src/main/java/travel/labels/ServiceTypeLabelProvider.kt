/*
 * Turns a service category into its localized tag label, read from the string resources through
 * the given Context.
 */
package travel.labels

import android.content.Context
import app.resources.Strings
import app.ui.model.ServiceCategoryType

class ServiceTypeLabelProvider(private val context: Context) {

    /**
     * The when has no else branch, so any new category needs its own branch here before the code
     * compiles.
     */
    fun getLabel(model: ServiceCategoryType): String {
        return when (model) {
            ServiceCategoryType.PREMIUM -> context.getString(Strings.premiumServiceTypeTag_label_title)
            ServiceCategoryType.ECONOMY -> context.getString(Strings.economyServiceTypeTag_label_title)
        }
    }
}
