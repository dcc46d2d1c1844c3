/*
 * Base for tasks that each get a small id when built: the first gets 0, then 1, and after 255 the
 * sequence restarts at 0.
 */
package com.talvario.sdk;

abstract class NumberedTask {
    private static int lastId = -1;
    public final int id;

    public NumberedTask() {
        id = nextId();
    }

    // ids wrap around to 0 after 255
    private static int nextId() {
        if (++lastId > 255) {
            lastId = 0;
        }
        return lastId;
    }

    public abstract void run();
}
