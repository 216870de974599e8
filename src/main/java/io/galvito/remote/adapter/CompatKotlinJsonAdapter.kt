/*
 * Defines a unique sentinel object that stands for an absent value; as a plain Any, it equals only
 * itself.
 */
package io.galvito.remote.adapter

@Suppress("UNCHECKED_CAST")
private val KOTLIN_METADATA: Class<out Annotation> =
    Class.forName("kotlin.Metadata") as Class<out Annotation>

internal val ABSENT_VALUE: Any = Any()
