/*
 * Records and checks whether a coach mark has been shown by turning the nudge type into a cache
 * entry keyed by the service locator's cache key. Both methods build that entry the same way
 * before calling the store.
 */
package app.coachmark

import app.mapper3.ServiceLocator
import app.model2.NudgeType
import app.model2.toCoachMarkCache
import coachmark.CoachMarkStore

class CoachMarkCacheRepository(private val coachMarksCacheInteractor: CoachMarkStore) :
    CoachMarkRepository {

    override suspend fun storeCoachMarks(nudgeType: NudgeType) {
        coachMarksCacheInteractor.markShown(
            nudgeType.toCoachMarkCache(ServiceLocator.instance.coachMarkCacheKey())
        )
    }

    override suspend fun isCoachMarkCached(nudgeType: NudgeType): Boolean {
        return coachMarksCacheInteractor.isShown(
            nudgeType.toCoachMarkCache(ServiceLocator.instance.coachMarkCacheKey())
        )
    }
}
