/*
 * Allocates an element array one slot longer than requested; buffer starts out as that same array.
 */
package collections;

public class ObjectBuffer<T> {
    public Object[] buffer;
    public final Object[] elements;
    public int index;

    public ObjectBuffer(int i) {
        this.elements = new Object[(i + 1)];
        this.buffer = this.elements;
    }
}
