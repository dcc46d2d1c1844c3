package app.heap.tracking;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * State kept per object, held in a weak map so it goes away with the object.
 */
public class ViewState {
    /**
     * Weak keys let an entry be collected once its object is no longer strongly referenced
     * elsewhere.
     */
    public static final Map<Object, ViewState> states = new WeakHashMap();
    public boolean active = false;
    public boolean pending = false;
    public boolean enabled = true;
    public Object tag = null;
    public int position = -1;
    public Object target = null;
    public int count = 0;

    public static ViewState get(Object obj) {
        // Returns null when no state has been stored for the object.
        return states.get(obj);
    }
}
