// Stand-in for androidx.databinding:databinding-adapters (generated BR of the base adapters), which no registry serves: the "all properties" id.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
