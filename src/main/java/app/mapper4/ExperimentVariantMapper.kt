/*
 * Turns a domain experiment variant into its UI counterpart, matching CONTROL, LEAN and
 * LEAN_AND_PEAK by name. convert expects an ApiExperimentVariant.
 */
package app.mapper4

import app.model2.ExperimentVariant
import app.ui.model.ApiExperimentVariant
import app.ui.model.UiModel

class ExperimentVariantMapper : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as ApiExperimentVariant)

    fun toDomain(model: ApiExperimentVariant): ExperimentVariant {
        throw UnsupportedOperationException()
    }

    fun toApi(model: ExperimentVariant): ApiExperimentVariant {
        // The when has no else branch, so adding a domain variant stops compilation here until the
        // new variant is mapped.
        return when (model) {
            ExperimentVariant.CONTROL -> ApiExperimentVariant.CONTROL
            ExperimentVariant.LEAN -> ApiExperimentVariant.LEAN
            ExperimentVariant.LEAN_AND_PEAK -> ApiExperimentVariant.LEAN_AND_PEAK
        }
    }

}
