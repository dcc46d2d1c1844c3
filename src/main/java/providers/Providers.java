package providers;

/**
 * Holder of the provider interfaces app.main.BooleanProviderAdapter implements.
 */
public final class Providers {
    private Providers() {
    }

    /** Supplies a boolean on demand. */
    public interface BooleanProvider {
        boolean get();
    }
}
