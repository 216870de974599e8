package app.ui.model

/**
 * Marker interface with no members for the models the screens show; mappers take it as their
 * untyped input.
 */
interface UiModel
