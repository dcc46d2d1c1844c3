package app.command;

/**
 * Has no fields, so the shared instance can be reused in place of new ones.
 */
public final class NavigateBack extends ViewCommand{
    public final static NavigateBack instance = new NavigateBack();
    public NavigateBack() {
        super(null);
    }
}
