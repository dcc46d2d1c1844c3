/*
 * Declares the binding base for a dashboard card bound to a DashboardItem.SoftBrakingItem. It
 * holds a close button, title and subtitle texts, a circular progress indicator, a count text and
 * an action button. It also holds a ConstraintLayout Group, which applies its visibility to all
 * the views it references. A concrete subclass implements setViewModel to fill these views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.dashboard.actions.DashboardItem;

public abstract class ProgressCardBinding extends ViewDataBinding {

    public DashboardItem.SoftBrakingItem viewModel;
    public final Group group;
    public final ImageButton closeButton;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final CircularProgressIndicator progressIndicator;
    public final AppCompatTextView countView;
    public final AppCompatButton actionButton;
    /**
     * The subclass must pass the views in exactly this order. The field subtitleView is filled
     * from the parameter subtitleView2, and progressIndicator from indicator.
     */
    public ProgressCardBinding(Object o, View root, int localFieldCount
            , Group group
            , ImageButton closeButton
            , AppCompatTextView firstLabel
            , AppCompatTextView titleView
            , AppCompatTextView subtitleView2
            , ConstraintLayout contentLayout
            , CircularProgressIndicator indicator
            , AppCompatTextView countView
            , FlexboxLayout tagLayout
            , MaterialTextView footerView
            , AppCompatButton actionButton
    ) {
        super(o, root, localFieldCount);
        this.group = group;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView2;
        this.progressIndicator = indicator;
        this.countView = countView;
        this.actionButton = actionButton;
    }
    public abstract void setViewModel(DashboardItem.SoftBrakingItem viewModel);

    public static final int DEFAULT_FLAGS = 0;
}
