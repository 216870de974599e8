/*
 * Declares a data-free singleton intent object that implements Named.
 */
package io.galvito.presentation.features.auth.countries

import app.state.Named

object ListAllCountriesIntent : Named
