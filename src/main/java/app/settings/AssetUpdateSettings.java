/*
 * Reports whether asset-only updates are on, using a raw settings map and a loaded flag, and does
 * the check, the write and the read under one lock.
 */
package app.settings;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AssetUpdateSettings {
    public final Map settings = new HashMap();
    public final AtomicBoolean loaded = new AtomicBoolean(false);

    public final boolean isAssetOnlyUpdates() {
        boolean z;
        synchronized (this) {
            // Until the settings are loaded, asset-only updates default to off
            if (!this.loaded.get()) {
                // While loaded is false, this overwrites any value already stored under the key.
                this.settings.put("assetOnlyUpdates", Boolean.FALSE);
            }
            Object obj = this.settings.get("assetOnlyUpdates");
            z = false;
            // A missing key or a non-Boolean value gives false.
            if (obj instanceof Boolean) {
                z = ((Boolean) obj).booleanValue();
            }
            return z;
        }
    }
}
