/*
 * Base for ElementDelegate implementations, built by passing null to the zzb superclass.
 */
package maps.delegate;

import com.google.android.gms.internal.common.zzb;

public abstract class AbstractDelegate extends zzb implements ElementDelegate {
    public static final int DEFAULT_VALUE = 0;

    protected AbstractDelegate() {
        super(null);
    }
}
