/*
 * Builds a new AggregatorDataMapper each time this zero-argument function is invoked.
 */
package app.mapper3

import travel.remote.mapper.AggregatorDataMapper

private object AggregatorDataMapperFactory : Function0<AggregatorDataMapper> {
  override fun invoke(): AggregatorDataMapper {
    return AggregatorDataMapper()
  }
}
