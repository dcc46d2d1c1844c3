/*
 * Binds a header row's single title text view to a CardHeader model. The container view passed in
 * is not stored. The item and viewModel fields are separate public CardHeader slots, and only
 * viewModel has a setter.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import ui.model.CardHeader;

public abstract class CardHeaderBinding extends ViewDataBinding {
    public CardHeader item;

    public final MaterialTextView titleView;

    public CardHeader viewModel;

    public CardHeaderBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            View container,
            MaterialTextView titleView) {
        super(bindingComponent, view, localFieldCount);

        this.titleView = titleView;
    }

    public abstract void setViewModel(CardHeader cardHeader);
}
