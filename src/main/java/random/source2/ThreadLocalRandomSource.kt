/*
 * Supplies the calling thread's ThreadLocalRandom as the Random, so each thread draws from its own
 * generator.
 */
package random.source2

import random.source.BaseRandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : BaseRandomSource() {
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
