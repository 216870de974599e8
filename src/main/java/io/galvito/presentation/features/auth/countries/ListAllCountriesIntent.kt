package io.galvito.presentation.features.auth.countries

import mvi.Intent

/**
 * Carries no data, so every dispatch uses the same single instance.
 */
object ListAllCountriesIntent : Intent
