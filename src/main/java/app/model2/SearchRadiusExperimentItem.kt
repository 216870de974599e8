/*
 * Data-class pair of nullable radius integers, either or both of which may be absent.
 */
package app.model2

data class SearchRadiusExperimentItem(val firstRadius: Int?, val secondRadius: Int?) : app.model2.SelectableItem
