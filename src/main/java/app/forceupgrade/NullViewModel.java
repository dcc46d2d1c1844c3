/*
 * A ForceUpgradeBase with no added state, shared through the static INSTANCE.
 */
package app.forceupgrade;

public final class NullViewModel extends ForceUpgradeBase {
    public static final NullViewModel INSTANCE = new NullViewModel();

    public NullViewModel() {
        super();
    }
}
