/*
 * Wraps CoachMarkRepository one nudge type at a time. getStatus asks whether that type is cached,
 * and dismiss stores it through the same repository that getStatus checks.
 */
package app.usecases

import app.coachmark.CoachMarkRepository
import app.model2.NudgeType

class CoachMarksUseCase(
    private val coachMarkRepository: CoachMarkRepository
) {

    /**
     * True once the coach mark was dismissed, so callers show it only while this is false.
     */
    suspend fun getStatus(nudgeType: NudgeType): Boolean =
        coachMarkRepository.isCoachMarkCached(nudgeType)

    suspend fun dismiss(nudgeType: NudgeType) {
        coachMarkRepository.storeCoachMarks(nudgeType)
    }
}
