/*
 * Computes retry delays that grow exponentially with the retry count. Each delay is shifted up or
 * down at random by up to a jitter fraction and then capped at a maximum.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Random;

public class ExponentialBackoff {
    /**
     * Defaults: start at 1000, double on each retry, shift by up to half and cap at 30000; retry 0
     * gives a delay between 501 and 1499.
     */
    public static final ExponentialBackoff DEFAULT_BACKOFF = new ExponentialBackoff(
        new Random(),
        1000,
        2,
        0.5,
        30000
    );

    private final Random random;
    private final double minDelay;
    private final double multiplier;
    private final double jitter;
    private final double maxDelay;

    public ExponentialBackoff(Random random, double minDelay, double multiplier, double jitter, double maxDelay) {
        this.random = random;
        this.minDelay = minDelay;
        this.multiplier = multiplier;
        this.jitter = jitter;
        this.maxDelay = maxDelay;
    }

    public long nextDelay(long retry) {
        double base = minDelay;
        double exponent = base * Math.pow(multiplier, retry);
        double rand = random.nextDouble();
        double randomAdjustment = Math.floor(jitter * rand * exponent);
        // One random draw sets both size and sign: its first decimal digit picks subtraction when
        // even and addition when odd.
        double modulator = Math.floor(rand * 10.0) % 2.0;
        // Example, retry 2 with the defaults and rand 0.37: exponent 4000, adjustment
        // floor(0.5*0.37*4000)=740, digit 3 is odd, so the delay is 4740, below the 30000 cap.
        double delay = modulator == 0.0 ? exponent - randomAdjustment : exponent + randomAdjustment;

        return Math.round(Math.min(delay, maxDelay));
    }
}
