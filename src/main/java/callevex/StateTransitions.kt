package callevex

import app.state.ViewState

/**
 * Success replaces data with Unit and clears any earlier error message.
 */
internal fun CalleVexViewState.AcknowledgeChangeViewState.withSuccess() =
    this.copy(viewStatus = ViewState.ViewStatus.SUCCESS, data = Unit, errorMessage = null)

/**
 * Failure keeps the current data so the last content stays available beside the message.
 */
internal fun CalleVexViewState.AcknowledgeChangeViewState.withFailure(message: String) =
    this.copy(viewStatus = ViewState.ViewStatus.FAILURE, data = data, errorMessage = message)

/**
 * Loading keeps existing data and clears the error.
 */
internal fun CalleVexViewState.AcknowledgeChangeViewState.withLoading() =
    this.copy(viewStatus = ViewState.ViewStatus.LOADING, data = data, errorMessage = null)
