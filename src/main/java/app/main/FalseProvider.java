package app.main;

import functions.ActionCallback;
import lambdas.Lambda;

/**
 * Shared zero-argument callback that always answers false.
 */
public final class FalseProvider extends Lambda implements ActionCallback<Boolean> {
    public static final FalseProvider INSTANCE = new FalseProvider();

    public FalseProvider() {
        super(0);
    }

    @Override // functions.ActionCallback
    public Boolean invoke() {
        return Boolean.FALSE;
    }
}
