/*
 * Abstract binding for the email id confirmation screen, backed by EmailIdConfirmationViewModel.
 * Of the many views handed to the constructor, it keeps only the primary button and the
 * MaterialButtonToggleGroup. The static inflate builds an instance from
 * fragment_email_id_confirmation using the default binding component, so the data binding library
 * chooses the concrete subclass.
 */
package app.binding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;

import app.emailconfirmation.EmailIdConfirmationViewModel;

public abstract class ToggleGroupBinding extends ViewDataBinding {

  public static final int NO_ID;
  @Nullable
  public EmailIdConfirmationViewModel viewModel;
  @NonNull
  public final MaterialButton primaryButton;

  static {
    NO_ID = 0;
  }

  /**
   * Arguments arrive in layout order. Only primaryButton and buttonGroup are stored; the icon,
   * text views, divider and other buttons are passed and discarded.
   */
  public ToggleGroupBinding(
      final Object bindingComponent, final View root, final int localFieldCount,
      @NonNull final ImageView emailDeliveryNoteAddRecipientsEmail4,
      @NonNull final MaterialTextView emailDeliveryNoteAddRecipientsText3,
      @NonNull final MaterialButton primaryButton,
      @NonNull final MaterialButtonToggleGroup buttonGroup,
      @NonNull final View dividerAccountID, @NonNull final MaterialButton entryEditEmail9,
      @NonNull final MaterialTextView entryEmailPolicyNumberTextView1,
      @NonNull final MaterialButton entryEmailTypeButton1,
      @NonNull final MaterialTextView entryentryTypeTextView, @NonNull final

  MaterialButton emailDeliveryNoteEditEmail2,
      @NonNull final MaterialTextView pleaseRemoveAnyKidsMazeOnYourDesk) {
    super(bindingComponent, root, localFieldCount);
    this.primaryButton = primaryButton;
    this.buttonGroup = buttonGroup;
  }
  /**
   * Declared after the constructor but assigned there, like the other final field.
   */
  @NonNull
  public final MaterialButtonToggleGroup buttonGroup;

  public abstract void setViewModel(@Nullable EmailIdConfirmationViewModel viewModel);

    /** Inflates fragment_email_id_confirmation and builds its binding (the generated static inflate). */
    public static ToggleGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when true, the inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_email_id_confirmation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
