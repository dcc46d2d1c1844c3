/*
 * Abstract binding for a badge item: a title text view plus a BadgeInfo variable named
 * iconBinding. ItemBindingImpl fills titleView from slot 2 and implements setViewModel, which
 * stores iconBinding and schedules a rebind.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import ui.model.BadgeInfo;

/**
 * Base class for objects generated from data binding.
 */
abstract public class ItemBinding extends ViewDataBinding {

    /**
     * Fields
     */
    public final AppCompatTextView titleView;

    /**
     * Variables
     */
    public BadgeInfo iconBinding;

    /**
     * Constructor
     */
    public ItemBinding(Object bindingComponent, View rootView, int numLocalizedLayoutParams, androidx.appcompat.widget.AppCompatTextView titleView) {
        super(bindingComponent, rootView, numLocalizedLayoutParams);
        this.titleView = titleView;
    }

    /**
     * SetViewModel
     */
    public abstract void setViewModel(BadgeInfo iconBinding);
}
