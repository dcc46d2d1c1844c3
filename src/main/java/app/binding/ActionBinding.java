/*
 * Declares the view references and bindable variables for a layout with an icon, title and body
 * text and a primary and secondary button. A concrete subclass implements each setter to store its
 * value and drive the views. The constructor keeps only the five view references handed to it and
 * passes the binding component, root view and observed-field count up to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.spans.MultipleFontString;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.google.android.material.textview.MaterialTextView;

public abstract class ActionBinding extends ViewDataBinding {
    public static final int sNoId = 0;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public int mStatus;
    public MultipleFontString mModel;
    public String mTitle;
    public String mSubtitle;
    public String mLabel;
    public String mHint;
    /**
     * Callbacks that take no arguments and return Unit, so Kotlin lambdas can be passed in as the
     * two button actions.
     */
    public Function0<Unit> mOnPrimary;
    public Function0<Unit> mOnSecondary;
    public Boolean mVisible;
    public Boolean mLoading;
    public final ImageView iconImage;
    public final MaterialTextView titleText;
    public final MaterialTextView bodyText;

    public ActionBinding(Object bindingComponent, View view, int localFieldCount, AppCompatButton primaryButton, AppCompatButton secondaryButton, ImageView iconImage, MaterialTextView titleText, MaterialTextView bodyText) {
        super(bindingComponent, view, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    /**
     * Each abstract setter below has a matching m-prefixed field above that an implementation can
     * store the value in.
     */
    public abstract void setStatus(int status);

    public abstract void setModel(MultipleFontString multipleFontString);

    public abstract void setOnPrimary(Function0<Unit> actionCallback);

    public abstract void setOnSecondary(Function0<Unit> actionCallback);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setVisible(Boolean visible);

    public abstract void setLoading(Boolean loading);

    public abstract void setLabel(String label);

    public abstract void setHint(String hint);
}
