/*
 * Holds one help-form component's answer as a sealed set of input kinds, each able to report an
 * empty answer.
 */
package io.galvito.remote.api.models.requests

import io.galvito.remote.api.models.RemoteModel

sealed class HelpComponentInputDataRemote(open val input: Any) : RemoteModel {

    data class TextBox(override val input: String) : HelpComponentInputDataRemote(input)
    data class Question(override val input: String) : HelpComponentInputDataRemote(input)
    data class DropList(override val input: String) : HelpComponentInputDataRemote(input)
    data class ImageUploader(override val input: List<String>) : HelpComponentInputDataRemote(input)

    /**
     * String inputs are blank when empty or whitespace-only, while the image list is blank only
     * with zero entries.
     */
    fun isBlank() = when (this) {
        is Question -> input.isBlank()
        is TextBox -> input.isBlank()
        is DropList -> input.isBlank()
        is ImageUploader -> input.isEmpty()
    }
}
