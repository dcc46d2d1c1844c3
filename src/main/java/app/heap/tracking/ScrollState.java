/*
 * Maps the integer scroll states 0, 1 and 2 to enum constants and back again.
 */
package app.heap.tracking;

public enum ScrollState {
    IDLE(0),
    DRAGGING(1),
    SETTLING(2);

    private final int value;

    ScrollState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Reverses value(): for example, valueOf(2) returns SETTLING, and any number outside 0 to 2
     * throws IllegalArgumentException.
     */
    public static ScrollState valueOf(int i) {
        switch (i) {
            case 0:
                return IDLE;
            case 1:
                return DRAGGING;
            case 2:
                return SETTLING;
            default:
                throw new IllegalArgumentException("Unknown scroll state: " + i);
        }
    }
}
