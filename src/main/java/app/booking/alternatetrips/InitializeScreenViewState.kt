package app.booking.alternatetrips

import app.state.ViewState

/**
 * UI State that represents [AlternateTripsView],
 * where data is exposed as a state
 * @property status ViewStatus representing the state or status of View  either `IDLE`(Default), `LOADING`, `SUCCESS`, `FAILURE`
 * @property payload InitializeScreenPayload indicating the payload which consists of pre and post pickup trips
 * @property errorMessage String indicating the failure message of initializing the states
 *
 */
data class InitializeScreenViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: InitializeScreenPayload? = null,
    override val errorMessage: String? = null
) : ViewState<InitializeScreenPayload>(status, payload, errorMessage)
