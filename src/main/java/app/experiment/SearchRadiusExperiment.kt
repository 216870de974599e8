/*
 * Requests the SearchRadiusExperimentationFlag value from remote config as a
 * SearchRadiusExperimentCache and copies its first and second radius into a
 * SearchRadiusExperimentItem. The flag object is built lazily once.
 */
package app.experiment

import app.model.config.SearchRadiusExperimentationFlag
import app.model2.SearchRadiusExperimentItem
import app.remoteconfig.RemoteConfigRepository
import io.galvito.cache.models.SearchRadiusExperimentCache

class SearchRadiusExperiment(private val remoteConfigRepo: RemoteConfigRepository) {
    private val config = lazy { SearchRadiusExperimentationFlag() }

    fun getSearchRadiusExperiment(): SearchRadiusExperimentItem? {
        // A null value ends the method with null, so there is no experiment item. A non-null value
        // of another type makes the cast throw ClassCastException.
        val experimentVariables = remoteConfigRepo.getValue(
            config.value,
            SearchRadiusExperimentCache::class.java
        ) as SearchRadiusExperimentCache? ?: return null
        return SearchRadiusExperimentItem(
            firstRadius = experimentVariables.firstRadius,
            secondRadius = experimentVariables.secondRadius
        )
    }
}
