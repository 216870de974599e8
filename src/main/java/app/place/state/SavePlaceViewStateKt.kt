/*
 * Copies a SavePlaceViewState into a loading, success or failure state, keeping each field it does
 * not set.
 */
package app.place.state

import app.state.ViewState.ViewStatus

/**
 * Loading keeps the previous payload.
 */
fun SavePlaceViewState.withLoading() =
    copy(
        status = ViewStatus.LOADING,
        errorMessage = null,
    )

fun SavePlaceViewState.withSuccess() =
    copy(
        status = ViewStatus.SUCCESS,
        payload = Unit,
        errorMessage = null,
    )

/**
 * Failure keeps the previous payload and stores the message, which may be null.
 */
fun SavePlaceViewState.withFailure(message: String?) =
    copy(
        status = ViewStatus.FAILURE,
        errorMessage = message,
    )
