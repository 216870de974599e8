/*
 * Each nextInt asks the subclass for its Random and returns that Random's next int.
 */
package random.source

import java.util.Random

/**
 * A RandomSource backed by a java.util.Random that subclasses supply.
 */
abstract class BaseRandomSource : RandomSource() {

    abstract fun getRandom(): Random

    override fun nextInt(): Int = getRandom().nextInt()
}
