/*
 * Turns a quality tag into a vehicle type label through string resources from the held Context.
 */
package travel.labels

import android.content.Context
import app.resources.Strings
import app.ui.model.QualityTag

/**
 * Map qualityTag: app.ui.model.QualityTag -> vehicleTypeLabel: kotlin.String
 */
class VehicleTypeLabels(private val context: Context) {
    fun vehicleTypeLabel(model: QualityTag): String {
        return when (model) {
            // AC and NON_AC read quality-tag label keys, while BUS and CAR read global keys; with
            // no else branch, each tag must be listed.
            QualityTag.AC -> context.getString(Strings.acQualityTag_label_title)
            QualityTag.NON_AC -> context.getString(Strings.nonAcQualityTag_label_title)
            QualityTag.BUS -> context.getString(Strings.global_bus)
            QualityTag.CAR -> context.getString(Strings.global_car)
        }
    }
}
