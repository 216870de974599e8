/*
 * Parcelable UI model pairing a nullable enabled flag with a nullable URL.
 */
package app.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatUiModel(
    val enabled: Boolean?,
    val url: String?
) : UiModel, Parcelable
