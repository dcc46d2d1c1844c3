/*
 * Binds a permission detail screen to a PermissionDetailViewModel. The screen is a scrollable card
 * with a header, a heading, an included toolbar binding, an action button, a content area and a
 * footer. The subclass's setViewModel fills these views. The container, image, card and scroll
 * view arguments are accepted but not kept, so they can only be reached through the root view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import ui.permissiondetails.PermissionDetailViewModel;

public abstract class ScrollCardBinding extends ViewDataBinding {
    public static final int INDEX = 0;

    public final View header;
    public final MaterialTextView heading;
    public final ToolbarBinding icon;
    public final AppCompatButton actionButton;
    public final ConstraintLayout content;
    public final MaterialTextView footer;

    public PermissionDetailViewModel viewModel;

    public ScrollCardBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            View container,
            ImageView icon,
            View header,
            MaterialTextView heading,
            ToolbarBinding toolbar,
            AppCompatButton actionButton,
            MaterialCardView card,
            ConstraintLayout content,
            NestedScrollView mContainer,
            MaterialTextView footer) {
        super(bindingComponent, view, localFieldCount);

        this.header = header;
        this.heading = heading;
        // The included ToolbarBinding is stored in the field named icon; the ImageView argument
        // named icon is not stored anywhere.
        this.icon = toolbar;
        this.actionButton = actionButton;
        this.content = content;
        this.footer = footer;
    }

    public abstract void setViewModel(PermissionDetailViewModel viewModel);
}
