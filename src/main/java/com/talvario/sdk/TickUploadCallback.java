package com.talvario.sdk;

abstract class TickUploadCallback {
    // provide a unique identifier for debugging
    final public int id;
    /**
     * Starts at -1 so the first id is 0.
     */
    private static int _idCounter = -1;

    /**
     * Ids cycle through 0 to 255, so they identify callbacks only within a window of 256
     * creations. Not synchronized.
     */
    private static int getCounter() {
        _idCounter++;
        if (_idCounter > 255) {
            _idCounter = 0;
        }
        return _idCounter;
    }

    public TickUploadCallback() {
        id = getCounter();
    }

    // Report result of tick upload job
    public abstract void finished(boolean needsReschedule);

    @Override
    public String toString() {
        return "TickUploadCallback{" +
                "id=" + id +
                '}';
    }
}
