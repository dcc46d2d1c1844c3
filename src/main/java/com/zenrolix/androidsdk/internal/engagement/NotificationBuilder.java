/*
 * Holds one captured target and exposes it through many listener interfaces, each method casting
 * target to the type it needs. apply's default branch fills a caller-supplied map from an event
 * metadata cursor, while type 2 maps a media status through a video toggle use case. test checks a
 * JSON key or a site id. The remaining methods forward tab clicks, pull-to-refresh, menu
 * selection, chat head events, back presses and coordinate requests to the target.
 */
package com.zenrolix.androidsdk.internal.engagement;

import android.database.Cursor;
import android.view.MenuItem;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrolix.androidsdk.comms.Media;
import com.zenrolix.androidsdk.internal.EngagementRequestPayload;
import com.zenrolix.widgets.call.domain.ToggleVisitorVideoUseCase;
import com.zenrolix.widgets.chat.ChatActivity;
import com.zenrolix.widgets.chat.ChatView;
import com.zenrolix.widgets.view.ViewHelpers;
import com.zenrolix.widgets.view.floatingvisitorvideoview.FloatingVisitorVideoContainer;
import com.zenrolix.widgets.view.head.ChatHeadView;
import com.google.android.material.tabs.TabLayout;
import com.calnoto.consumer.presentation.activity.MainActivity;
import com.calnoto.bridetia.presentation.dashboard.RTDashboardFragment;
import com.calnoto.bridetia.presentation.tutorial.TutorialFragment;

import app.dashboard2.DashboardViewModel;
import app.tracking2.DashboardScreen;
import tracking.TrackingEvent;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class NotificationBuilder implements dh.g_2, kg.c_2, ChatView.OnBackClickedListener, ViewHelpers.OnTouchListener.OnRequestInitialCoordinates, f4.e_2, y5.j_2.d_2, y5.j_2.b_2, z7.e_2.c_2, SwipeRefreshLayout.h_2, com.google.android.material.tabs.c_2.b_2 {
    // Selects which lambda body this instance runs.
    public final int type;
    /**
     * Its runtime type must match what the invoked method casts it to, or that method throws
     * ClassCastException.
     */
    public final Object target;

    public NotificationBuilder(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 2:
                return ToggleVisitorVideoUseCase.applyStatus((ToggleVisitorVideoUseCase) this.target, (Media.Status) obj);
            default: {
                // Groups each row's metadata pair under its event id.
                Map eventMetadata = (Map) this.target;
                Cursor cursor = (Cursor) obj;
                q5.b_2 encoding = y5.j_2.e;
                while (cursor.moveToNext()) {
                    // Autoboxed to Long for get and put, so existing keys must be Long for rows to
                    // join an existing set rather than start a new one.
                    long eventId = cursor.getLong(0);
                    Set set = (Set) eventMetadata.get(eventId);
                    if (set == null) {
                        set = new HashSet<>();
                        eventMetadata.put(eventId, set);
                    }
                    set.add(new y5.j_2.c_2(cursor.getString(1), cursor.getString(2), null));
                }
                return null;
            }
        }
    }

    /**
     * Passes the tab's d field and true to the pager's d, then turns off clicking on the tab's g
     * view. The int argument is not read.
     */
    @Override
    public final void c(TabLayout.g_2 tab, int i) {
        TutorialFragment fragment = (TutorialFragment) this.target;
        int defaultIndex = TutorialFragment.DEFAULT_INDEX;
        n3.f_2.f(fragment, "this$0");
        ((ViewPager2) fragment.findCachedView(com.solvobex.pm.internet.mobile.android.libertymutual.R.id.tutorialViewPager)).d(tab.d, true);
        tab.g.setClickable(false);
    }

    @Override
    public final void d() {
        RTDashboardFragment fragment = (RTDashboardFragment) this.target;
        int defaultIndex = RTDashboardFragment.DEFAULT_INDEX;
        n3.f_2.f(fragment, "this$0");
        DashboardViewModel viewModel = fragment.getViewModel();
        // The analytics event is recorded before the repository refresh is requested.
        viewModel.analytics.trackCustomEvent(DashboardScreen.RT_DASHBOARD_SCREEN, TrackingEvent.PULLDOWN_REFRESH);
        viewModel.repository.refresh();
    }

    @Override
    public final boolean a(MenuItem menuItem) {
        return MainActivity.onTabItemSelected((MainActivity) this.target, menuItem);
    }

    @Override
    public final Object b(f4.b_2 event) {
        return ChatHeadView.handleHeadEvent((ChatHeadView) this.target, event);
    }

    @Override
    public final void onBackClicked() {
        ChatActivity.handleBackClicked((ChatActivity) this.target);
    }

    @Override
    public final l0.c_2 request() {
        return FloatingVisitorVideoContainer.getInitialCoordinates((FloatingVisitorVideoContainer) this.target);
    }

    @Override
    public final boolean test(Object obj) {
        // Type 0 reports whether the captured JSON object has the given key. Any other type
        // matches a payload against the captured site id string.
        switch (this.type) {
            case 0:
                return ((JSONObject) this.target).has((String) obj);
            default:
                return EngagementApi.matchesSiteId((String) this.target, (EngagementRequestPayload) obj);
        }
    }
}
