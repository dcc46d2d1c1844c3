/*
 * RecyclerView adapter for the registration list. Each item reports its own view type;
 * onCreateViewHolder inflates a data-binding layout and holder for that type, and onBindViewHolder
 * hands the item to the holder and flushes the binding. The three item kinds map to three holder
 * classes.
 */
package app.registration.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ButtonBinding;
import app.binding.BaseTextBinding;
import app.binding.GuidelineBinding;
import app.list.adapter.DiffCallback;
import app.list.adapter.ViewUtils;
import ui.adapter.BindingListAdapter;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationAdapter extends BindingListAdapter {
  public RegistrationAdapter() {
    // Item diffing is delegated to DiffCallback, configured with 2.
    super(new DiffCallback(2));
  }

  @Override
  public int getItemViewType(int position) {
    // The view type comes from the item's viewType field, so it must be 0, 1 or 2 to match a
    // branch in onCreateViewHolder.
    return ((RegistrationItem) getItem(position)).viewType;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    RegistrationViewHolder registrationViewHolder = (RegistrationViewHolder) viewHolder;
    Intrinsics.checkNotNullParameter(registrationViewHolder, "holder");
    RegistrationItem item = (RegistrationItem) getItem(i);
    Intrinsics.checkNotNullExpressionValue(item, "listItem");
    // The holder checks the item's subtype itself; a mismatch is logged there instead of throwing.
    registrationViewHolder.bindData(item);
    // Running pending bindings now applies the new data in this pass, so a recycled row does not
    // show stale content for a frame.
    registrationViewHolder.binding.executePendingBindings();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ViewDataBinding view;
    LayoutInflater inflater = ViewUtils.createInflater(parent, "parent");
    // 0 inflates the login layout, 1 the registration-button layout and 2 the quick-access layout,
    // each with its own holder.
    if (viewType == 0) {
      int includesId = GuidelineBinding.DEFAULT_ID;
      DataBindingComponent component = DataBindingUtil.sDefaultComponent;
      // Inflated with attachToParent false, because RecyclerView attaches the row view itself.
      view = (GuidelineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_login_registration, parent, false, null);
      Intrinsics.checkNotNullExpressionValue(view, "inflate(inflater, parent, false)");
      return new RegistrationViewHolder.LoginViewHolder((GuidelineBinding) view);
    } else if (viewType == 1) {
      int includesId = ButtonBinding.DEFAULT_ID;
      DataBindingComponent component = DataBindingUtil.sDefaultComponent;
      view = (ButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_bridetia_registration, parent, false, null);
      Intrinsics.checkNotNullExpressionValue(view, "inflate(inflater, parent, false)");
      return new RegistrationViewHolder.BrideTiaViewHolder((ButtonBinding) view);
    } else if (viewType == 2) {
      int includesId = BaseTextBinding.DEFAULT_ID;
      DataBindingComponent component = DataBindingUtil.sDefaultComponent;
      view = (BaseTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_quick_access_registration, parent, false, null);
      Intrinsics.checkNotNullExpressionValue(view, "inflate(inflater, parent, false)");
      return new RegistrationViewHolder.QuickAccessViewHolder((BaseTextBinding) view);
    }
    // Any other view type, for example 3, throws IllegalStateException with the type in the
    // message.
    throw new IllegalStateException(ViewUtils.concat("Invalid viewType ", viewType, '!'));
  }
}
