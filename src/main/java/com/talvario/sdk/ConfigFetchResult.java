/*
 * Pairs a reschedule decision with a nullable changed flag from one configuration fetch.
 */
package com.talvario.sdk;

class ConfigFetchResult  {
    public final Boolean isChanged;
    public final boolean needsReschedule;

    /**
     * The argument order differs from the field order: needsReschedule comes first.
     */
    public ConfigFetchResult(boolean needsReschedule, Boolean isChanged) {
        this.isChanged = isChanged;
        this.needsReschedule = needsReschedule;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ConfigFetchResult{");
        sb.append("needsReschedule=").append(needsReschedule);
        sb.append(", isChanged=").append(isChanged);
        sb.append('}');
        return sb.toString();
    }
}
