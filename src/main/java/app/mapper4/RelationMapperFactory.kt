/*
 * Creates a new RelationMapper instance every time it is invoked.
 */
package app.mapper4

import kotlin.jvm.functions.Function0

internal object RelationMapperFactory : Function0<RelationMapper> {
    override fun invoke(): RelationMapper = RelationMapper()
}
