/*
 * Looks up the string value of SearchResultsLeanPeakFlag in remote config and matches it,
 * uppercased with English locale rules, to an ExperimentVariant constant name; any unmatched value
 * is rethrown as IllegalArgumentException naming the raw string.
 */
package app.domain.usecase

import app.model.config.SearchResultsLeanPeakFlag
import app.model2.ExperimentVariant
import app.remoteconfig.RemoteConfigRepository

import java.util.Locale

class FeatureFlagTypeUseCase(private val remoteConfigRepo: RemoteConfigRepository) {
    private val config = lazy { SearchResultsLeanPeakFlag() }

    fun getFlagType(): ExperimentVariant {
        val remoteVariableValue = remoteConfigRepo.getString(config.value)

        try {
            return ExperimentVariant.valueOf(
                remoteVariableValue.uppercase(
                    Locale.ENGLISH
                )
            )
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("Unsupported feature flag type of $remoteVariableValue")
        }
    }
}
