/*
 * Two optional search radii. With no @Json names, the JSON keys match the property names.
 */
package io.galvito.remote.api.models

data class SearchRadiusExperimentRemote(val firstRadius: Int?, val secondRadius: Int?) : RemoteModel
