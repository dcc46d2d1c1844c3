/*
 * Screen that lists unconfirmed trips in a RecyclerView, bound through data binding to a lazily
 * obtained UnconfirmedTripsViewModel. onCreateView inflates the layout and starts observing the
 * view model's commands, routing trip actions to UnconfirmedTripsCommandHandler. onViewCreated
 * then configures the list, starts the trip update job and loads the trips. View lookups go
 * through a per-view cache, which onDestroyView empties after detaching the adapter.
 */
package app.trip;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ButtonLayoutBinding;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import app.trip.adapter.TripListAdapter;
import app.fragment.BaseFragment;
import analytics.AnalyticsScreen;
import ui.scroll.ScrollStateListener;
import ui.scroll.TransparentStyledView;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class UnconfirmedTripsFragment extends BaseFragment {

  public final Lazy viewModel;
  public final Lazy adapter;
  /**
   * When true, the confirmation banner is shown as soon as the view is created.
   */
  public final boolean refreshOnViewCreated;
  /**
   * Maps view ids to views found in the current view hierarchy. It must be emptied when that view
   * is destroyed, or it would hand back views from a dead layout.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  public UnconfirmedTripsFragment(boolean refreshOnViewCreated) {
    super();
    this.refreshOnViewCreated = refreshOnViewCreated;
    ViewModelOwnerProvider viewModelStoreOwnerProducer = new ViewModelOwnerProvider(this);
    // NONE thread-safety does no locking, so the view model must be first read from a single
    // thread.
    viewModel = LazyKt.lazy(
        LazyThreadSafetyMode.NONE,
        new ViewModelLazyFactory(
            this, null, null, viewModelStoreOwnerProducer, null)
    );
    adapter = LazyKt.lazy(TripListAdapterFactory.INSTANCE);
  }

  public final TripListAdapter getAdapter() {
    return (TripListAdapter) this.adapter.getValue();
  }

  public final UnconfirmedTripsViewModel getViewModel() {
    return (UnconfirmedTripsViewModel) this.viewModel.getValue();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    ButtonLayoutBinding binding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_rt_unconfirmed_trips,
            viewGroup, false, (DataBindingComponent) null);
    binding.setViewModel(this.getViewModel());
    this.getViewModel().commands
        .observe(this.getViewLifecycleOwner(),
            new CommandObserver(this, new UnconfirmedTripsCommandHandler(this)));
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.unconfirmedTripsRecyclerView);
    // Detaching first unhooks the adapter, which lives as long as the fragment through the lazy,
    // from the RecyclerView being destroyed.
    recyclerView.setAdapter(null);
    super.onDestroyView();
    // Emptied so the next view hierarchy is searched afresh rather than served old views.
    viewCache.clear();
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    // The root view exists by now, so this lookup finds the list and caches it for onDestroyView.
    RecyclerView unconfirmedTripsRecyclerView = (RecyclerView) this.findViewCached(R.id.unconfirmedTripsRecyclerView);
    Context context = this.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    unconfirmedTripsRecyclerView.addItemDecoration(new TransparentStyledView(context));
    unconfirmedTripsRecyclerView.setItemAnimator(new TagDeliveryTask());
    unconfirmedTripsRecyclerView.addOnScrollListener(new ScrollStateListener(this.getViewModel()));
    unconfirmedTripsRecyclerView.setAdapter(this.getAdapter());
    unconfirmedTripsRecyclerView
        .setLayoutManager(new LinearLayoutManager(requireContext()));
    UnconfirmedTripsViewModel model = this.getViewModel();
    Objects.requireNonNull(model);
    // The update job runs in the view model's scope, which lasts beyond this view, and starts with
    // default scheduling.
    BuildersKt.launch(ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
        new TripUpdatesJob(model, null));
    // Loading assigns the trip list, which posts an update command that the observer registered in
    // onCreateView delivers to the adapter.
    model.loadTrips();
    model.analytics.trackLoadEvent(AnalyticsScreen.RT_UNCONFIRMED_TRIPS_SCREEN);
    if (refreshOnViewCreated) {
      this.getViewModel().showBanner();
    }
  }

  public void clearViewCache() {
    viewCache.clear();
  }

  /**
   * Returns the cached view for the id, or else searches the current root and caches a hit. When
   * there is no root or no view with that id, it returns null and caches nothing.
   */
  public View findViewCached(int i) {
    Map<Integer, View> viewMap = viewCache;
    View view = viewMap.get(i);
    if (view == null) {
      View candidate = this.getView();
      if (candidate != null) {
        if ((candidate = candidate.findViewById(i)) != null) {
          viewMap.put(i, candidate);
          return candidate;
        }
      }
      view = null;
    }
    return view;
  }
}
