/*
 * Groups Disposable objects so they are disposed together: b adds, c removes without disposing, a
 * removes then disposes, and dispose ends the container. Each call checks the volatile disposed
 * flag without a lock and again inside synchronized(this), so it sees dispose as entirely before
 * or entirely after it.
 */
package disposables;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import collections.d_2;

public final class CompositeDisposable implements Disposable, lg.a_2 {
    public d_2<Disposable> disposables;
    public volatile boolean disposed;

    @Override
    public boolean a(Disposable disposable) {
        // Disposes only after c has found and removed the element, so a member that dispose
        // already handled is not disposed twice.
        if (c(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean b(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    d_2<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new d_2<>();
                        this.disposables = set;
                    }
                    set.a(disposable);
                    return true;
                }
            }
        }
        // Reached only after disposal: the element is disposed at once rather than kept, and false
        // reports that it was not added.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean c(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposables is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            d_2<Disposable> set = this.disposables;
            if (set != null) {
                // linear probing over the open-addressed table
                Object[] keys = set.d;
                int mask = set.a;
                // Example with mask 15: if the start index is 15 and that slot holds another
                // element, index + 1 & mask (addition binds first) wraps to 0, and the search ends
                // with false at the first null slot.
                int index = d_2.b(disposable.hashCode()) & mask;
                Object current = keys[index];
                if (current != null) {
                    while (!current.equals(disposable)) {
                        index = index + 1 & mask;
                        current = keys[index];
                        if (current == null) {
                            return false;
                        }
                    }
                    set.c(index, keys, mask);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        d_2<Disposable> set;
        List list;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            set = this.disposables;
            list = null;
            this.disposables = null;
        }
        if (set != null) {
            // The raw table is scanned, so empty null slots fail the instanceof test, and a child
            // that throws does not stop the rest.
            for (Object element : set.d) {
                if (element instanceof Disposable) {
                    try {
                        ((Disposable) element).dispose();
                    } catch (Throwable th) {
                        bg.e_2.m(th);
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(th);
                    }
                }
            }
            if (list != null) {
                if (list.size() == 1) {
                    throw vg.b_2.a((Throwable) list.get(0));
                }
                throw new jg.a_2(list);
            }
        }
    }
}
