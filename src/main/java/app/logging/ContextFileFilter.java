package app.logging;

import java.io.File;

public final class ContextFileFilter extends m3.a_2 {
    public final s2.c_2 context;

    public ContextFileFilter(s2.c_2 context) {
        this.context = context;
    }

    /**
     * Identity check, not equals: only the configured context instance bypasses the parent's test.
     */
    @Override
    public boolean D(File f, Object context) {
        return context == this.context || super.D(f, context);
    }
}
