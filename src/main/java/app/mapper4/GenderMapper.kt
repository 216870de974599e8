/*
 * Converts gender in both directions between the UI Gender and app.model2.Gender. The two types
 * share a simple name, so the domain one is written fully qualified. MALE, FEMALE and OTHER each
 * map to their namesake.
 */
package app.mapper4

import app.ui.model.Gender
import app.ui.model.UiModel

class GenderMapper : Mapper<UiModel, Any> {

    override fun convert(model: UiModel) = toDomain(model as Gender)

    fun toDomain(model: Gender): app.model2.Gender {
        return when (model) {
            Gender.MALE -> app.model2.Gender.MALE
            Gender.FEMALE -> app.model2.Gender.FEMALE
            Gender.OTHER -> app.model2.Gender.OTHER
        }
    }

    fun toApi(model: app.model2.Gender): Gender {
        return when (model) {
            app.model2.Gender.MALE -> Gender.MALE
            app.model2.Gender.FEMALE -> Gender.FEMALE
            app.model2.Gender.OTHER -> Gender.OTHER
        }
    }

}
