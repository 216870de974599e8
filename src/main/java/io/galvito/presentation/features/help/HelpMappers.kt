/*
 * Maps the server's help view components, in their order, to the items the help screens show. Item
 * and action types are converted between enums by their names.
 */
package io.galvito.presentation.features.help

import core.common.domain.models.help.HelpAction
import core.common.domain.models.help.HelpActionType
import core.common.domain.models.help.HelpFeedback
import core.common.domain.models.help.HelpItem
import core.common.domain.models.help.HelpItemType
import core.common.domain.models.help.HelpItemUiModel
import io.galvito.remote.api.models.responses.HelpViewComponentsRemote

/**
 * A help view as the server sends it, as the help screens show it. A list item leads to the help
 * view its meta data names; a button submits under its template group unless it is a cancel button.
 */
fun List<HelpViewComponentsRemote>.toUiModel() = HelpItemUiModel(map { it.toItem() })

private fun HelpViewComponentsRemote.toItem(): HelpItem {
    // Reads the meta data once into a local, so every null check below sees the same value.
    val meta = metaData
    // valueOf throws IllegalArgumentException when the server sends an action type with no
    // HelpActionType of the same name; the item type below behaves the same way.
    val actionType = meta?.actionType?.let { HelpActionType.valueOf(it.name) }
    // The flag is true for every action type but CANCEL, a null one included. Options come from
    // meta.options when present, otherwise from the answers' titles, and become empty when both
    // are missing. Null flags read as false.
    return HelpItem(
        title = title,
        type = HelpItemType.valueOf(type.name),
        action = if (meta?.helpView != null || meta?.templateGroup != null || actionType != null)
            HelpAction(meta?.helpView, meta?.templateGroup, actionType, actionType != HelpActionType.CANCEL)
        else null,
        key = meta?.key,
        isRequired = meta?.isRequired == true,
        isMultiline = meta?.isMultiline == true,
        url = meta?.url,
        options = meta?.options ?: meta?.answers?.map { it.title }.orEmpty(),
        responses = meta?.responses?.map { HelpFeedback(it.title, it.value) }.orEmpty()
    )
}
