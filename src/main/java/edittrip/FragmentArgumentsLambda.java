package edittrip;

import android.os.Bundle;
import android.support.v4.media.b_2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.l_2;

/**
 * Supplies the fragment's arguments on demand; fails fast when the fragment was created without
 * them.
 */
public final class FragmentArgumentsLambda extends zi.i_2 implements yi.a_2 {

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
        // Message names the fragment so the failing screen can be identified from the log.
        throw new IllegalStateException(l_2.a(b_2.c("Fragment "), this.fragment, " has null arguments"));
    }
}
