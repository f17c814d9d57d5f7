/*
 * Holds one process-wide log verbosity level in a static field; App sets it to 0 at startup.
 */
package com.obsanix.satori;

public final class LogConfig {
    public static final LogConfig INSTANCE = new LogConfig();

    private static int level;

    private LogConfig() {
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(final int value) {
        level = value;
    }
}
