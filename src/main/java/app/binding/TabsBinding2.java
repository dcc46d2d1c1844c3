package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import app.trips.TripsViewModel;
import com.google.android.material.tabs.TabLayout;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

/**
 * Layout base of fragment_rt_trips_holder, the trips tab screen (impl: TripsBinding).
 */
public abstract class TabsBinding2 extends ViewDataBinding {
    public final ToolbarBinding toolbarBinding;
    public final LinearLayout tabContainer;
    public final SwipeRefreshLayout rtSwipeRefreshLayout;
    public final TabLayout tripsTabLayout;
    public final ViewPager2 tripsViewPager;
    public TripsViewModel model;

    public TabsBinding2(Object component, View root, int localFieldCount, ToolbarBinding toolbarBinding, LinearLayout tabContainer, SwipeRefreshLayout rtSwipeRefreshLayout, TabLayout tripsTabLayout, ViewPager2 tripsViewPager) {
        super(component, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.tabContainer = tabContainer;
        this.rtSwipeRefreshLayout = rtSwipeRefreshLayout;
        this.tripsTabLayout = tripsTabLayout;
        this.tripsViewPager = tripsViewPager;
    }

    public abstract void setTabsModel(TripsViewModel model);

    public static TabsBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rt_trips_holder, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
