/*
 * Holds one data-free Named request object in a sealed hierarchy.
 */
package io.galvito.presentation.features.booking.landing.tripCategoryTypeToggle

import app.state.Named

sealed class CategoryTypeToggleIntent: Named{
    object GetToggleFeatureFlagIntent: CategoryTypeToggleIntent()
}
