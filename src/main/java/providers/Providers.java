package providers;

/**
 * Holder of the provider interfaces app.main.BooleanProviderAdapter implements (no file of the
 * first commit held it; written from that caller).
 */
public final class Providers {
    private Providers() {
    }

    /** Supplies a boolean on demand. */
    public interface BooleanProvider {
        boolean get();
    }
}
