/*
 * Probes for ThreadLocalRandom on every provide call and builds the matching RandomSource;
 * instance offers one shared provider.
 */
package app.util

import random.source.RandomSource
import java.util.concurrent.ThreadLocalRandom

/**
 * Picks the RandomSource for the process: ThreadLocalRandom where the runtime has it, else one
 * java.util.Random per thread.
 */
class RandomSourceProvider {

    fun provide(): RandomSource =
        if (hasThreadLocalRandom()) random.source2.ThreadLocalRandomSource()
        else random.source.ThreadLocalRandomSource()

    /**
     * ThreadLocalRandom.current() forces the class to load; if it is absent, NoClassDefFoundError
     * maps to false, and any other error propagates.
     */
    private fun hasThreadLocalRandom(): Boolean = try {
        ThreadLocalRandom.current()
        true
    } catch (e: NoClassDefFoundError) {
        false
    }

    companion object {
        val instance = RandomSourceProvider()
    }
}
