/*
 * Gives each thread its own java.util.Random, created on that thread's first getRandom call and
 * reused afterwards.
 */
package random.source

import java.util.Random

class ThreadLocalRandomSource : BaseRandomSource() {

    private val storage = ThreadLocal<Random>()

    override fun getRandom(): Random {
        var random = storage.get()
        if (random == null) {
            random = Random()
            storage.set(random)
        }
        return random
    }
}
