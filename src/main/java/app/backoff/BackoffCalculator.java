package app.backoff;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Exponential backoff: the delay is base * multiplier^attempts, capped at maxDelay, with optional
 * jitter.
 */
public class BackoffCalculator {
    private long baseDelay = 100; // initial base delay
    private long maxDelay = 10 * 1000; // max delay
    private int multiplier = 2; // multiplier to use to calculate the next backoff delay
    private int attempts;
    private double jitter;

    public BackoffCalculator withBaseDelay(long baseDelay) {
        this.baseDelay = baseDelay;
        return this;
    }

    public BackoffCalculator withMaxDelay(long maxDelay) {
        this.maxDelay = maxDelay;
        return this;
    }

    public BackoffCalculator withJitter(double jitter) {
        this.jitter = jitter;
        return this;
    }

    /**
     * @return current delay for the attempts
     */
    public long nextDelay() {
        // BigInteger keeps the power from overflowing on many attempts. With base 100 and
        // multiplier 2, attempts 0,1,2 give 100, 200 and 400 ms, and the cap of 10000 is reached
        // from the eighth call on. Each call increments attempts.
        final BigInteger delay = BigInteger.valueOf(baseDelay).multiply(BigInteger.valueOf(multiplier).pow(attempts++));

        if (jitter != 0) {
            // create random from 0 to 1 that will determine the jitter direction
            final double selection = Math.random();
            // get the jitter relative to the original delay
            final BigInteger r = BigDecimal.valueOf(selection).multiply(BigDecimal.valueOf(jitter)).multiply(new BigDecimal(delay)).toBigInteger();

            // the first decimal digit of the random value picks the direction
            int selector = (int) Math.floor(selection * 10);
            // subtract the jitter from the original delay if the selector is even, add it otherwise
            return (selector & 1) == 0 ? delay.subtract(r).min(BigInteger.valueOf(maxDelay)).longValue() :
                    delay.add(r).min(BigInteger.valueOf(maxDelay)).longValue();
        }

        // The min is taken before longValue, so the result never exceeds maxDelay, but a negative
        // jitter result is not clamped here.
        return delay.min(BigInteger.valueOf(maxDelay)).longValue();
    }

    public int getAttempts() {
        return attempts;
    }

    /**
     * Only the attempt count is cleared; the configured delays and jitter stay.
     */
    public void reset() {
        attempts = 0;
    }
}
