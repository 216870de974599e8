package random.source

import app.util.RandomSourceProvider
import java.io.Serializable

/**
 * A source of randomness.
 */
abstract class RandomSource internal constructor() {

    /**
     * Returns the next random `Int` value.
     */
    abstract fun nextInt(): Int

    /**
     * Default instance shared process-wide; it delegates to a single source fetched once when the
     * companion is initialised.
     */
    companion object Default : RandomSource(), Serializable {
        private val shared = RandomSourceProvider.instance.provide()

        override fun nextInt(): Int {
            return shared.nextInt()
        }
    }
}
