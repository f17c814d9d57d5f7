package com.obsanix.satori.util;

/** Simple stopwatch
 * */
public final class Stopwatch {
  /**
   * Uses wall-clock time, so a clock adjustment can make a lap negative or too long.
   */
  private long lastTime = System.currentTimeMillis();

  /** Returns the elapsed laptime in milliseconds since the last call,
   * or since the stopwatch has been created. */
  public final long lap() {
    final long currentTime = System.currentTimeMillis();
    final long timeSinceLastTime = currentTime - lastTime;
    lastTime = currentTime;
    return timeSinceLastTime;
  }

  /** Starts a new lap and returns the elapsed time of the finished one, see {@link #lap()} */
  @Override
  public String toString() {
    // Calling this ends the current lap, so two calls in a row give different values.
    return String.valueOf(lap());
  }
}
