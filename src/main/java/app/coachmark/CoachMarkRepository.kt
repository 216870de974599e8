/*
 * Keyed by nudge type: a type that has been stored reads back as cached.
 */
package app.coachmark

import app.model2.NudgeType

/**
 * Remembers which coach marks were already shown and dismissed.
 */
interface CoachMarkRepository {

    suspend fun storeCoachMarks(nudgeType: NudgeType)

    suspend fun isCoachMarkCached(nudgeType: NudgeType): Boolean
}
