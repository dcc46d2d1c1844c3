/*
 * Abstract base for a form layout with an included toolbar, a submit button, a container and two
 * checkboxes. A concrete binding implements setItem to attach a MeltaVikRoadblockViewModel. The
 * constructor hands the root view and the local field count to ViewDataBinding and keeps the
 * toolbar binding, button, container and both checkboxes as final fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.meltavik.MeltaVikRoadblockViewModel;

public abstract class CardFormBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public MeltaVikRoadblockViewModel item;
    public final ToolbarBinding includedLayout;
    public final AppCompatButton submitButton;
    public final ConstraintLayout container;
    public final AppCompatCheckBox checkBoxFirst;
    public final AppCompatCheckBox checkBoxSecond;

    public abstract void setItem(MeltaVikRoadblockViewModel meltaVikRoadblockViewModel);

    public CardFormBinding(Object obj, View view, int localFieldCount, ToolbarBinding toolbarBinding, MaterialTextView materialTextView, MaterialTextView materialTextView2, AppCompatButton appCompatButton, CardView cardView, ConstraintLayout constraintLayout, AppCompatCheckBox appCompatCheckBox, AppCompatCheckBox appCompatCheckBox2, CardView cardView2) {
        // The Object argument goes straight to ViewDataBinding as its binding component.
        super(obj, view, localFieldCount);
        this.includedLayout = toolbarBinding;
        this.submitButton = appCompatButton;
        this.container = constraintLayout;
        this.checkBoxFirst = appCompatCheckBox;
        this.checkBoxSecond = appCompatCheckBox2;
    }
}
