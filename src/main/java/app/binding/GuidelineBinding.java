package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import app.registration.list.RegistrationItem;
import com.google.android.material.textview.MaterialTextView;

/**
 * Layout base of list_item_login_registration, the login row of the registration list (impl: LogoHeaderBinding).
 */
public abstract class GuidelineBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final MaterialTextView titleText;
    public final MaterialTextView descriptionText;
    public final AppCompatButton actionButton;
    public final Guideline guideline;
    public final ImageView logoImageView;
    public RegistrationItem.LoginItem model;

    public GuidelineBinding(Object component, View root, int localFieldCount, MaterialTextView titleText, MaterialTextView descriptionText, AppCompatButton actionButton, Guideline guideline, ImageView logoImageView) {
        super(component, root, localFieldCount);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.actionButton = actionButton;
        this.guideline = guideline;
        this.logoImageView = logoImageView;
    }

    public abstract void setGuidelineModel(RegistrationItem.LoginItem model);
}
