/*
 * Declares a binding base with no view references, only a MenuItem2.RadioGroup variable that a
 * subclass sets through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.menu.MenuItem2;

public abstract class SimpleBinding extends ViewDataBinding {

    public MenuItem2.RadioGroup viewModel;
    public SimpleBinding(Object o, View root, int localFieldCount
    ) {
        super(o, root, localFieldCount);
    }
    public abstract void setViewModel(MenuItem2.RadioGroup viewModel);

    public static final int DEFAULT_FLAGS = 0;
}
