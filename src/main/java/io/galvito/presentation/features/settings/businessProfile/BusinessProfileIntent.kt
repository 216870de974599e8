/*
 * One argument-free intent object, so every corporate profile request is the same instance.
 */
package io.galvito.presentation.features.settings.businessProfile

import app.state.Named

/**
 * What the business profile screen asks its view model for.
 */
sealed class BusinessProfileIntent : Named {

    object GetCorporateProfileIntent : BusinessProfileIntent()
}
