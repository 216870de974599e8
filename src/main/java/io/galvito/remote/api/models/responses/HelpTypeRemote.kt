/*
 * Lists the kinds of help component that a view component's type field can take.
 */
package io.galvito.remote.api.models.responses

enum class HelpTypeRemote {
    TITLE, DESCRIPTION, IMAGE, LINK, TEXT_BOX,
    LIST_ITEM, DROP_LIST, ACTION_BUTTON, IMAGE_UPLOADER, QUESTION, FEEDBACK, UNKNOWN
}
