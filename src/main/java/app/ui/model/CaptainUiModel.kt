/*
 * Parcelable UI data holding a name, phone, photo, optional rating and whether calling is allowed.
 */
package app.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CaptainUiModel(
    val name: String,
    val phone: PhoneNumber,
    val photo: String,
    val rating: String?,
    val canCall: Boolean
) : UiModel, Parcelable
