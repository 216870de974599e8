/*
 * Creates a new PlaceSuggestionMapper instance every time it is invoked.
 */
package app.mapper4

import kotlin.jvm.functions.Function0

internal object PlaceSuggestionMapperFactory : Function0<PlaceSuggestionMapper> {
    override fun invoke(): PlaceSuggestionMapper = PlaceSuggestionMapper()
}
