/*
 * Models server-built help views. A HelpItemUiModel lists HelpItems in display order, each typed
 * by HelpItemType. An optional HelpAction links an item to the next view or to a submission. A
 * form's answers leave as HelpProperty values keyed by their item's key, with HelpFeedback giving
 * the value sent for each rating. Defaults let display-only items set just title, type and action.
 */
package core.common.domain.models.help

import core.domain.models.help.files.HelpImage

/** The kinds of component a help view is built of, as the server names them. */
enum class HelpItemType {
    TITLE, DESCRIPTION, IMAGE, LINK, TEXT_BOX,
    LIST_ITEM, DROP_LIST, ACTION_BUTTON, IMAGE_UPLOADER, QUESTION, FEEDBACK, UNKNOWN
}

/** What a submit or cancel button does; NEXT opens the next help view. */
enum class HelpActionType { SUBMIT, CANCEL, NEXT }

/**
 * Where a component leads or what it submits: the next help view's key (list items), the ticket
 * template group (submit buttons), and whether the button may be pressed.
 */
data class HelpAction(
    val helpKey: String?,
    val templateGroup: String?,
    val type: HelpActionType?,
    val isEnabled: Boolean
)

/** One rating the rider may give a help answer, with the value sent for it. */
data class HelpFeedback(val title: String, val value: Int)

/**
 * One component of a help view. Input components carry the key their answer is sent under, the
 * answer typed or chosen so far (input) and, for the uploader, the images picked.
 */
data class HelpItem(
    val title: String,
    val type: HelpItemType,
    val action: HelpAction?,
    val key: String? = null,
    val isRequired: Boolean = false,
    val isMultiline: Boolean = false,
    val url: String? = null,
    val options: List<String> = emptyList(),
    val responses: List<HelpFeedback> = emptyList(),
    val images: List<HelpImage> = emptyList(),
    val input: String? = null
)

/** A help view: its components in the order they are shown. */
data class HelpItemUiModel(val items: List<HelpItem>)

/** One answer of a help form, sent with the request under its component's key. */
data class HelpProperty(val key: String, val type: HelpItemType, val values: List<String>)

/** The images the file picker hands back. */
data class PickedFile(val file: List<HelpImage>)
