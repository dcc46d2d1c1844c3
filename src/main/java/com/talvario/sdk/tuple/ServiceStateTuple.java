/*
 * Holds a fixed snapshot of the service's foreground flag, its ServiceState and the app's
 * importance.
 */
package com.talvario.sdk.tuple;

import com.talvario.sdk.types.AppImportance;
import com.talvario.sdk.types.ServiceState;

public class ServiceStateTuple extends Tuple {

    public final boolean isForeground;
    public final ServiceState state;
    public final AppImportance appImportance;

    public ServiceStateTuple(boolean fg, ServiceState state, AppImportance importance) {
        this.isForeground = fg;
        this.state = state;
        this.appImportance = importance;
    }

    @Override
    public String toString() {
        // Prints the three fields in braces; null state or importance shows as null.
        final StringBuilder sb = new StringBuilder("ServiceStateTuple{");
        sb.append("isForeground=").append(isForeground);
        sb.append(", state=").append(state);
        sb.append(", appImportance=").append(appImportance);
        sb.append('}');
        return sb.toString();
    }
}
