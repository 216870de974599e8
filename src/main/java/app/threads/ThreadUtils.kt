/*
 * Builds a thread that runs the block, sets only the options that differ from their defaults, and
 * starts it unless start is false.
 */
package app.threads

fun createThread(
    start: Boolean = true,
    daemon: Boolean = false,
    contextClassLoader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit
): Thread {
    val thread = object : Thread() {
        override fun run() = block()
    }
    if (daemon)
        thread.isDaemon = true
    // The default -1 keeps the inherited priority; values above Thread.MAX_PRIORITY make Thread
    // throw.
    if (priority > 0)
        thread.priority = priority
    if (name != null)
        thread.name = name
    if (contextClassLoader != null)
        thread.contextClassLoader = contextClassLoader
    if (start)
        thread.start()
    return thread
}
