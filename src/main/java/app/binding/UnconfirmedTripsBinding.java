/*
 * Binds the unconfirmed-trips screen model to a layout with a confirm-all button, a divider, a
 * recycler view and an included alert banner. Three of the model's values are ObservableFields.
 * executeBindings registers each as a local field, so a later set on one comes back through
 * onFieldChange and sets its own dirty bit. Bits 1, 2 and 4 mark those fields, 8 the banner
 * binding, 16 a new model and 32 a full refresh. The banner's dismiss action and the button's
 * click lead back to run and onViewClicked, which act on the current model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.spans.Visibility;
import app.spans.ViewExtensionsKt;
import app.tracking2.EditTripElement;
import app.trip.ConfirmAllTrips;
import app.trip.UnconfirmedTripsViewModel;
import app.binding.adapters.ClickBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import ui.listeners.ClickHandler;
import ui.listeners.ThunkInvoker;

public class UnconfirmedTripsBinding extends ButtonLayoutBinding implements ThunkInvoker.IntAction, ClickHandler.ClickTarget {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are five mapped views. The root (view 0) includes the alert message layout as view
        // 3, which becomes headerBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"layout_screen_alert_message"},
                new int[]{3},
                new int[]{R.layout.layout_screen_alert_message});
        // The recycler view only gets an id here; nothing in this binding fills it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unconfirmedTripsRecyclerView, 4);
    }

    public final View.OnClickListener confirmClickListener;
    public final Function0<Unit> dismissCallback;
    /**
     * This stays -1 until the constructor's invalidateAll sets bit 32.
     */
    public long mDirtyFlags = -1L;

    public UnconfirmedTripsBinding(DataBindingComponent data, View view) {
        this(data, view, mapBindings(data, view, 5, sIncludes, sViewsWithIds));
    }

    private UnconfirmedTripsBinding(DataBindingComponent data, View view, Object[] bindings) {
        // There are four local fields: the three observable fields registered in executeBindings
        // and the included banner binding.
        super(data, view, 4,
                (AppCompatButton) bindings[2],
                (ConstraintLayout) bindings[0],
                (View) bindings[1],
                (ImageCardBinding) bindings[3],
                (RecyclerView) bindings[4]);

        this.button.setTag(null);
        this.layoutRoot.setTag(null);
        this.divider.setTag(null);

        ViewDataBinding binder = this.headerBinding;

        if (binder != null) {
            setContainedBinding(binder);
        }

        view.setTag(R.id.dataBinding, this);
        // The dismiss thunk is given to the banner as its click action on the full refresh. run
        // does not read the id passed here.
        this.dismissCallback = new ThunkInvoker(this, 1);
        this.confirmClickListener = new ClickHandler(this, 2);

        this.invalidateAll();
    }

    @Override
    public final Unit run(int i) {
        // Setting GONE goes through the registered ObservableField, so onFieldChange sets bit 2
        // and the banner is rebound without a new model.
        UnconfirmedTripsViewModel value = this.mViewModel;

        if (value != null) {
            value.bannerVisibility.set(Visibility.GONE);
        }

        return null;
    }

    @Override
    public final void onViewClicked(int type, View argv) {
        UnconfirmedTripsViewModel value = mViewModel;

        if (value != null) {

            // The click is tracked before the command is posted; without a model nothing happens.
            value.trackElementClick(EditTripElement.CONFIRM_ALL_TRIPS_BUTTON);

            // The command carries the stored preference about skipping the confirm-all dialog,
            // read at click time.
            value.commands.setValue(
                new ConfirmAllTrips(
                    value.sharedPreferencesRepo.getIgnoreShowConfirmAllTripsDialog()
                )
            );
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ObservableField<String> bannerText;
        String bannerTextValue = null;

        ObservableField<Visibility> bulkConfirmVisibility;
        Visibility bulkConfirmVisibilityValue = null;

        UnconfirmedTripsViewModel value = this.mViewModel;
        Visibility bannerVisibilityValue = null;

        ObservableField<Visibility> bannerVisibility;

        // Mask 55 covers bits 1, 2, 4, 16 and 32. Each inner mask adds one field bit to 48 (new
        // model or full refresh); for example 49 = 32 + 16 + 1.
        if ((dirtyFlags & 55) != 0) {
            if ((dirtyFlags & 49) != 0) {
                bulkConfirmVisibility = (value != null) ? value.bulkConfirmVisibility : null;

                // Re-registering on each pass moves the listener to the current model's field, or
                // drops it when the model is null, so changes from an old model stop arriving
                // here.
                updateRegistration(0, bulkConfirmVisibility);

                if (bulkConfirmVisibility != null) {
                    bulkConfirmVisibilityValue = bulkConfirmVisibility.get();
                }
            }

            if ((dirtyFlags & 50) != 0) {
                bannerVisibility = (value != null) ? value.bannerVisibility : null;

                // This is local field 1; its changes set bit 2 through
                // onFieldChangeBannerVisibility.
                updateRegistration(1, bannerVisibility);

                if (bannerVisibility != null) {
                    bannerVisibilityValue = bannerVisibility.get();
                }
            }

            if ((dirtyFlags & 52) != 0) {
                bannerText = (value != null) ? value.bannerText : null;

                // This is local field 2; its changes set bit 4 through onFieldChangeBannerText.
                updateRegistration(2, bannerText);

                if (bannerText != null) {
                    bannerTextValue = bannerText.get();
                }
            }
        }

        // Bit 32 is only set by invalidateAll: one-time setup of the static bindings.
        if ((dirtyFlags & 32) != 0) {
            // Both drawables are loaded with the root view's context. The value passed to
            // setImageResId is a resolved colour int from R.color.green.
            ClickBindingAdapter.setClickListener(this.button, this.confirmClickListener);

            this.headerBinding.setPlaceholder(
                AppCompatResources.getDrawable(
                    this.getRoot().getContext(),
                    R.drawable.notification_success_start_shape
                )
            );

            this.headerBinding.setOnClick(this.dismissCallback);
            this.headerBinding.setIcon(
                AppCompatResources.getDrawable(
                    this.getRoot().getContext(),
                    R.drawable.ic_success_alert
                )
            );

            this.headerBinding.setImageResId(
                ViewDataBinding.getColorFromResource(this.getRoot(), R.color.green)
            );
        }

        if ((dirtyFlags & 49) != 0) {
            // The button and divider share the bulk-confirm visibility, so they show and hide
            // together.
            ViewExtensionsKt.applyVisibility(this.button, bulkConfirmVisibilityValue);
            ViewExtensionsKt.applyVisibility(this.divider, bulkConfirmVisibilityValue);
        }

        if ((dirtyFlags & 50) != 0) {
            // The same banner visibility goes to both the extra and the item properties of the
            // banner binding.
            this.headerBinding.setExtra(bannerVisibilityValue);
            this.headerBinding.setItem(bannerVisibilityValue);
            this.headerBinding.setExtra(bannerVisibilityValue);
        }

        if ((dirtyFlags & 52) != 0) {
            // A bannerText change sets bit 4 alone and updates only the title.
            this.headerBinding.setTitle(bannerTextValue);
        }

        // This runs on every pass, so banner changes flagged with bit 8 still reach its views even
        // though no mask here tests that bit.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending banner work counts as pending for the whole screen.
        return (this.headerBinding.hasPendingBindings());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops earlier bits. Bit 32 still passes masks 49, 50 and 52, so every
            // field is reread and re-registered too.
            this.mDirtyFlags = 32L;
        }

        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object valueCallback, int argv) {
        // The local field id selects the handler; ids outside 0 to 3 return false.
        switch (i) {
            case 0:
                return onFieldChangeBulkConfirmVisibility(
                    (ObservableField<Visibility>) valueCallback,
                    argv
                );

            case 1:
                return onFieldChangeBannerVisibility(
                    (ObservableField<Visibility>) valueCallback,
                    argv
                );

            case 2:
                return onFieldChangeBannerText(
                    (ObservableField<String>) valueCallback,
                    argv
                );

            case 3:
                return onFieldChangeHeaderBinding(
                    (ImageCardBinding) valueCallback,
                    argv
                );
        }

        return false;
    }

    private boolean onFieldChangeBulkConfirmVisibility(
        ObservableField<Visibility> valueCallback,
        int argv) {

        // ObservableField.set reports field id 0, which sets bit 1 here; any other field id is
        // ignored and returns false.
        boolean result = true;

        switch (argv) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }

                break;

            default:
                result = false;
                break;
        }

        return result;
    }

    private boolean onFieldChangeBannerVisibility(
        ObservableField<Visibility> valueCallback,
        int argv) {

        boolean result = true;

        switch (argv) {
            case 0:
                synchronized (this) {
                    // Bit 2 reruns only the banner visibility branch (mask 50).
                    this.mDirtyFlags |= 0x2L;
                }

                break;

            default:
                result = false;
                break;
        }

        return result;
    }

    private boolean onFieldChangeBannerText(
        ObservableField<String> valueCallback,
        int argv) {

        boolean result = true;

        switch (argv) {
            case 0:
                synchronized (this) {
                    // Bit 4 reruns only the banner title branch (mask 52).
                    this.mDirtyFlags |= 0x4L;
                }

                break;

            default:
                result = false;
                break;
        }

        return result;
    }

    private boolean onFieldChangeHeaderBinding(ImageCardBinding valueCallback, int argv) {
        boolean result = true;

        switch (argv) {
            case 0:
                synchronized (this) {
                    // No mask in executeBindings tests bit 8. It keeps hasPendingBindings true
                    // until the next pass, which flushes the banner anyway.
                    this.mDirtyFlags |= 0x8L;
                }

                break;

            default:
                result = false;
                break;
        }

        return result;
    }

    @Override
    public void setViewModel(UnconfirmedTripsViewModel value) {
        this.mViewModel = value;

        synchronized (this) {
            // Bit 16 is in masks 49, 50 and 52, so a new model rereads all three fields and moves
            // their registrations to it. 100 is the property id reported to observers.
            this.mDirtyFlags |= 0x10L;
        }

        this.notifyPropertyChanged(100);
        this.requestRebind();
    }
}
