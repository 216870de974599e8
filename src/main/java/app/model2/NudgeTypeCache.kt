package app.model2

import app.mapper3.CoachMarkCacheMapper
import io.galvito.cache.models.CoachMarkCache

/** The cache entry that records whether this coach mark was shown, as the mapper pairs them. */
fun NudgeType.toCoachMarkCache(mapper: CoachMarkCacheMapper): CoachMarkCache = mapper.toCache(this)
