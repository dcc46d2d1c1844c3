/*
 * Abstract data binding for a contact card with an icon, name, phone text and two constraint
 * layouts, bound to a MenuItem2.Expandable view model. A subclass passes the views into the
 * constructor, which keeps them in final fields, and implements setViewModel. The viewModel field
 * starts as null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.menu.MenuItem2;

public abstract class ContactCardBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;

    public final ImageView contactIcon;
    public final MaterialTextView contactName;
    public final ConstraintLayout contactLayout;
    public final ConstraintLayout actionLayout;
    public final MaterialTextView contactPhone;
    public MenuItem2.Expandable viewModel;

    public ContactCardBinding(Object obj, View view, int i, ImageView contactIcon, MaterialTextView contactName, ConstraintLayout contactLayout, ConstraintLayout actionLayout, MaterialTextView contactPhone) {
        super(obj, view, i);
        this.contactIcon = contactIcon;
        this.contactName = contactName;
        this.contactLayout = contactLayout;
        this.actionLayout = actionLayout;
        this.contactPhone = contactPhone;
    }

    public abstract void setViewModel(MenuItem2.Expandable expandable);
}
