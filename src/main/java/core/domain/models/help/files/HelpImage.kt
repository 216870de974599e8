package core.domain.models.help.files

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An image the user picked for a help request: its content uri, its display name and the subtype
 * of its mime type ("png" for "image/png"); name and type are empty when the provider gave none;
 * error says why the image was refused, when it was.
 */
@Parcelize
data class HelpImage(
    val uri: Uri,
    val name: String,
    val mimeType: String,
    val error: Exception? = null
) : Parcelable
