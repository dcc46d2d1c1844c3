/*
 * Immutable pair of flags for the cellular connection: whether it is enabled and whether internet
 * is available. equals and hashCode both use the two flags.
 */
package com.talvario.sdk.types;

public class CellularConnectionStatus
{
    public final boolean isEnabled;
    public final boolean isInternetAvailable;

    public CellularConnectionStatus(boolean isEnabled, boolean isInternetAvailable)
    {
        this.isEnabled = isEnabled;
        this.isInternetAvailable = isInternetAvailable;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;

        // instanceof rejects null and accepts subclasses.
        if (!(o instanceof CellularConnectionStatus)) return false;

        CellularConnectionStatus that = (CellularConnectionStatus) o;

        if (isEnabled != that.isEnabled) return false;
        return isInternetAvailable == that.isInternetAvailable;
    }

    @Override
    public int hashCode()
    {
        // Each flag contributes 0 or 1. The four states hash to 0, 1, 31 and 32, for example
        // enabled with no internet gives 31 * 1 + 0 = 31.
        int result = (isEnabled ? 1 : 0);
        result = 31 * result + (isInternetAvailable ? 1 : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "CellularConnectionStatus{" +
                "isEnabled=" + isEnabled +
                ", isInternetAvailable=" + isInternetAvailable +
                '}';
    }
}
