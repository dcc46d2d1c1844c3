/*
 * A hash set of non-null elements kept in a power-of-two array with linear probing. add spreads
 * the hash code through hash, masks it to a slot, and probes forward until it finds an equal
 * element or an empty slot. When the count reaches threshold, add rebuilds the table at double the
 * size. removeAt works on an array and mask the caller passes in, and it closes the gap so later
 * probes still reach displaced entries.
 */
package collections;

public final class ObjectHashSet<T> {
    public int mask;
    public T[] table;
    public int threshold;
    public int size;

    public ObjectHashSet() {
        // numberOfLeadingZeros(15) is 28, so capacity is 1 << 4 = 16, which gives mask 15 and
        // threshold 12.
        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
        this.mask = capacity - 1;
        this.threshold = (int) (((float) capacity) * 0.75f);
        this.table = (T[]) new Object[capacity];
    }

    // Open addressing with linear probing; the table doubles once the load reaches 75%.
    public boolean add(T element) {
        Object probed;
        T[] slots = this.table;
        // A null element throws here because hashCode is called on it, and null also marks an
        // empty slot.
        int slot = hash(element.hashCode()) & this.mask;
        T existing = slots[slot];
        probe:
        {
            if (existing != null) {
                if (existing.equals(element)) {
                    return false;
                }
                do {
                    slot = (slot + 1) & this.mask;
                    probed = slots[slot];
                    if (probed == null) {
                        // The labeled break leaves slot at the first empty position, which becomes
                        // the insertion point.
                        break probe;
                    }
                } while (!probed.equals(element));
                return false;
            }
        }
        slots[slot] = element;
        int newSize = this.size + 1;
        this.size = newSize;
        // With 16 slots, the twelfth insert reaches threshold 12 and doubles the table to 32.
        if (newSize >= this.threshold) {
            T[] oldSlots = this.table;
            int length = oldSlots.length;
            int newCapacity = length << 1;
            int newMask = newCapacity - 1;
            T[] newSlots = (T[]) new Object[newCapacity];
            int remaining = newSize;
            while (true) {
                int next = remaining - 1;
                if (remaining == 0) {
                    break;
                }
                // Walks the old array downward from its end to the next occupied slot; remaining
                // counts entries, so the scan stops once every entry has moved.
                do {
                    length--;
                } while (oldSlots[length] == null);
                int target = hash(oldSlots[length].hashCode()) & newMask;
                if (newSlots[target] != null) {
                    do {
                        target = (target + 1) & newMask;
                    } while (newSlots[target] != null);
                }
                newSlots[target] = oldSlots[length];
                remaining = next;
            }
            this.mask = newMask;
            this.threshold = (int) (((float) newSlots.length) * 0.75f);
            this.table = newSlots;
        }
        return true;
    }

    // Clears the slot at index and shifts following entries of the probe run back into the gap.
    public boolean removeAt(int index, T[] slots, int slotMask) {
        size--;
        while (true) {
            int next = index + 1;
            while (true) {
                next &= slotMask;
                T item = slots[next];
                if (item == null) {
                    slots[index] = null;
                    return true;
                }
                int home = hash(item.hashCode()) & slotMask;
                // Moves item into the gap only when its home lies outside the cyclic range (index,
                // next]; the second branch handles a range that wrapped past the end of the array.
                if (index <= next ? index >= home || home > next : index >= home && home > next) {
                    slots[index] = item;
                    index = next;
                    break;
                }
                next++;
            }
        }
    }

    // Spreads the hash code by multiplying with the golden-ratio constant.
    public static int hash(int i) {
        int mixed = i * -1640531527;
        // Folding the high half into the low bits matters because slots are chosen by masking off
        // the low bits only.
        return mixed ^ (mixed >>> 16);
    }
}
