/*
 * The when is an argument expression, so it must cover every Gender, and a new constant fails to
 * compile here. getString resolves in the context's current locale.
 */
package mappers

import android.content.Context
import app.ui.model.Gender
import io.galvito.customer.R

/** The words a rider reads for each gender. */
class GenderMapper(private val context: Context) {

    fun genderLabel(gender: Gender): String = context.getString(
        when (gender) {
            Gender.MALE -> R.string.i25b_gender_male
            Gender.FEMALE -> R.string.i25b_gender_female
            Gender.OTHER -> R.string.i25b_gender_other
        }
    )
}
