/*
 * Turns a gender value into a localized label through string resources from the held Context.
 */
package travel.labels

import android.content.Context
import app.resources.Strings
import app.ui.model.Gender

/**
 * Map gender: app.ui.model.Gender -> genderLabel: kotlin.String
 */
class GenderLabels(private val context: Context) {
    fun genderLabel(model: Gender): String {
        return when (model) {
            Gender.MALE -> context.getString(Strings.global_male)
            Gender.FEMALE -> context.getString(Strings.global_female)
            // OTHER is shown with the prefer-not-to-disclose text rather than a separate other
            // label.
            Gender.OTHER -> context.getString(Strings.prefer_not_to_disclose)
        }
    }
}
