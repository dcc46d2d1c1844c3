/*
 * Abstract binding for a scroll layout with an included icon binding, taking a RowItem.AlertRow
 * through an abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import app.dialog.row.RowItem;

public abstract class TutorialScrollBinding extends ViewDataBinding {
    public RowItem.AlertRow viewModel;


    public static final int NO_VIEW_ID = 0;

    public RowItem.AlertRow mViewModel;

    public final IconBinding iconInclude;

    /**
     * The first view argument, scrollContainer, becomes iconInclude; the ScrollView argument comes
     * second.
     */
    public TutorialScrollBinding(Object _bindingComponent, View _root, int _localFieldCount, IconBinding scrollContainer, ScrollView scrollDetailsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconInclude = scrollContainer;
    }

    public abstract void setViewModel(RowItem.AlertRow ViewModel);

}
