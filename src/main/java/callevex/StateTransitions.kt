/*
 * Copies of AcknowledgeChangeViewState for each status, changing only status, payload and error
 * message.
 */
package callevex

import app.state.ViewState

/**
 * Success sets the payload to Unit and drops any earlier error message.
 */
internal fun CalleVexViewState.AcknowledgeChangeViewState.withSuccess() =
    this.copy(status = ViewState.ViewStatus.SUCCESS, payload = Unit, errorMessage = null)

/**
 * Failure keeps the existing payload and stores the given message, which may be null.
 */
internal fun CalleVexViewState.AcknowledgeChangeViewState.withFailure(message: String?) =
    this.copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = message)

/**
 * Loading keeps the payload but clears any error message.
 */
internal fun CalleVexViewState.AcknowledgeChangeViewState.withLoading() =
    this.copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)
