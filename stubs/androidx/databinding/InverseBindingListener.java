// Stand-in for androidx.databinding:databinding-runtime (InverseBindingListener), which no registry serves: called when a two-way bound view attribute changes.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
