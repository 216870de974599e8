package app.state

/**
 * A whole screen's state as emitted by a view model and rendered by its view; usually made of
 * several [ViewState] parts.
 */
interface ViewState2
