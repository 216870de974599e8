package random.source2

import random.source.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * current() is per thread, so the returned Random must not be shared across threads.
 */
class ThreadLocalRandomSource : RandomSource() {
    override fun random(): Random {
        return ThreadLocalRandom.current()
    }
}
