package core.domain.models.help.files

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the image picker hands back to its caller: the images picked, in the order the system
 * picker returned them (empty when nothing was picked).
 */
@Parcelize
data class PickerResult(
    val images: List<HelpImage>
) : Parcelable
