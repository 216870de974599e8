package app.mapper3

import normetra.mapper.TopicRatingMapper

/**
 * Each call builds a new TopicRatingMapper, so no instance is shared between callers.
 */
private object TopicRatingMapperFactory : Function0<TopicRatingMapper> {
  override fun invoke(): TopicRatingMapper {
    return TopicRatingMapper()
  }
}
