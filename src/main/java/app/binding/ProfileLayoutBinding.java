/*
 * Holds the views of a header layout bound to a DashboardItem.NextGenHeader: an avatar image,
 * name, email and phone texts, a close button, the content ConstraintLayout and an included
 * ItemBinding footer. It has only the viewModel field, with no mViewModel. A concrete subclass
 * implements setViewModel and pushes the header's data into these views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dashboard.actions.DashboardItem;

public abstract class ProfileLayoutBinding extends ViewDataBinding {
    public final AppCompatImageView avatar;
    public final AppCompatTextView nameText;
    public final AppCompatTextView emailText;
    public final AppCompatTextView phoneText;
    public final ConstraintLayout contentLayout;
    public final ImageButton closeButton;
    public final ItemBinding footer;

    public DashboardItem.NextGenHeader viewModel;

    /**
     * contentLayout is the second ConstraintLayout argument, and the footer is an included binding
     * passed in whole.
     */
    public ProfileLayoutBinding(Object obj, View view, int localFieldCount, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, ImageView imageView, ConstraintLayout constraintLayout2, ImageButton imageButton, ItemBinding footer) {
        super(obj, view, localFieldCount);
        this.avatar = appCompatImageView;
        this.nameText = appCompatTextView;
        this.emailText = appCompatTextView2;
        this.phoneText = appCompatTextView3;
        this.contentLayout = constraintLayout2;
        this.closeButton = imageButton;
        this.footer = footer;
    }

    public abstract void setViewModel(DashboardItem.NextGenHeader nextGenHeader);
}
