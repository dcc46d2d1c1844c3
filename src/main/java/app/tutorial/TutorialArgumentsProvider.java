/*
 * Supplies the tutorial fragment's arguments bundle on each call. When the fragment has no
 * arguments, it throws an IllegalStateException that names the fragment.
 */
package app.tutorial;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TutorialArgumentsProvider extends Lambda<Object> implements Function0<Object> {
    public final Fragment fragment;

    public Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        StringBuilder sb = new StringBuilder("Fragment ");
        throw new IllegalStateException(sb.append(this.fragment).append(" has null arguments").toString());
    }

    public TutorialArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
