package maps.delegate;

/**
 * Local delegate base; passes null to BinderBase, as the stubs also do.
 */
public abstract class AbstractDelegate extends BinderBase implements ElementDelegate {
    public static final int DEFAULT_VALUE = 0;

    protected AbstractDelegate() {
        super(null);
    }
}
