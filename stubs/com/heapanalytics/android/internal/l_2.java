// Stand-in for Heap's internal activity monitor (com.heapanalytics.android.internal, R8 name l), which no registry serves: takes the touch each lifecycle callback makes (Heap notes activity with it; there is nothing to note here).
package com.heapanalytics.android.internal;

public final class l_2 {
    public void a() {
    }
}
