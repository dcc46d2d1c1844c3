/*
 * Supplies a fragment's arguments Bundle on demand, reading it again on each invoke and throwing
 * an IllegalStateException that names the fragment when the arguments are null.
 */
package edittrip;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class FragmentArgumentsLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final Fragment fragment;

    public FragmentArgumentsLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException(new StringBuilder("Fragment ").append(this.fragment).append(" has null arguments").toString());
    }
}
