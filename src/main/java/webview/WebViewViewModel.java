/*
 * Holds web view screen state: a delegated isLoading flag that pushes each change to an optional
 * listener, two shared flows for navigation and dismiss events, and dismiss handling that reports
 * analytics and then navigates back. isBlockedResource lets load error handling recognise expected
 * failures from the fixed list in BlockedResources. setLoadingListener replays the current loading
 * state on registration, so a listener attached after loading began still starts in sync.
 */
package webview;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.properties.ReadWriteProperty;
import app.login.LoginRepo;
import kotlin.reflect.KProperty;
import analytics.AnalyticsRepository;
import app.remoteconfig.LandingDataSource;
import app.tracking.CloseEvent;
import app.tracking.EventCategory;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.tracking2.WebviewChannel;
import app.tracking2.WebviewElement;
import app.url.UrlHelper;
import app.ui.DialogViewModel;
import app.command.CommandLiveEvent;
import app.command.NavigateBack;
import app.command.SimpleCommand;
import web.urlpolicy.UrlPolicy;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import app.chat.ChatRepository;
import kotlin.jvm.functions.Function1;

public final class WebViewViewModel extends DialogViewModel {
    /**
     * Property metadata passed to the delegate on each get and set; index 0 is isLoading.
     */
    public static final KProperty<?>[] $$delegatedProperties = {kotlin.jvm.internal.Reflection.mutableProperty1(new kotlin.jvm.internal.MutablePropertyReference1Impl(WebViewViewModel.class, "isLoading", "isLoading()Z", 0))};
    /**
     * Invoked by LoadingProperty on each loading change; null means nothing is notified.
     */
    public Function1<? super Boolean, Unit> loadingListener;
    public final LoginRepo loginRepo;
    public final AnalyticsRepository analyticsRepo;
    public final LandingDataSource remoteConfigRepo;
    public final UrlPolicy webViewNavigationClient;
    public final UrlHelper uriClient;
    public final ChatRepository chatRepo;
    /**
     * Starts false; reads and writes must go through isLoading, setLoading and hideLoading so the
     * listener is notified.
     */
    public final ReadWriteProperty loadingState;
    public final MutableSharedFlow<String> navigationEvents;
    public final SharedFlow<String> navigationEventsFlow;
    public final MutableSharedFlow<String> dismissEvents;
    public final SharedFlow<String> dismissEventsFlow;
    public boolean isFirstLoad;
    /** A -9 (redirect loop) error is dismissed once and retried; cleared after that retry. */
    public boolean allowRedirectRetry = true;
    public final CommandLiveEvent<SimpleCommand> eventChannel;

    public WebViewViewModel(LoginRepo loginRepo, AnalyticsRepository analyticsRepo, LandingDataSource remoteConfigRepo,
            UrlPolicy webViewNavigationClient, UrlHelper uriClient, ChatRepository chatRepo) {
        Intrinsics.checkNotNullParameter(loginRepo, "loginRepo");
        Intrinsics.checkNotNullParameter(analyticsRepo, "analyticsRepo");
        Intrinsics.checkNotNullParameter(remoteConfigRepo, "remoteConfigRepo");
        Intrinsics.checkNotNullParameter(webViewNavigationClient, "webViewNavigationClient");
        Intrinsics.checkNotNullParameter(uriClient, "uriClient");
        Intrinsics.checkNotNullParameter(chatRepo, "chatRepo");
        this.loginRepo = loginRepo;
        this.analyticsRepo = analyticsRepo;
        this.remoteConfigRepo = remoteConfigRepo;
        this.webViewNavigationClient = webViewNavigationClient;
        this.uriClient = uriClient;
        this.chatRepo = chatRepo;
        Boolean initialLoading = Boolean.FALSE;
        loadingState = new LoadingProperty(initialLoading, this);
        // No replay and no buffer: an emit suspends until every current collector takes the value,
        // and a value emitted with no collector is dropped, not kept for later ones.
        navigationEvents = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        // The same instance exposed as a read-only SharedFlow, so only this class can emit.
        navigationEventsFlow = navigationEvents;
        dismissEvents = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        dismissEventsFlow = dismissEvents;
        isFirstLoad = true;
        eventChannel = new CommandLiveEvent<>();
    }

    /**
     * Reports the dismiss both as a custom event and as a metric before issuing NavigateBack.
     */
    public final void dismissWebView() {
        analyticsRepo.trackCustomEvent(WebviewChannel.WEBVIEW, WebviewElement.DISMISS_WEBVIEW_BUTTON);
        analyticsRepo.reportMetric(EventCategory.WEBVIEW, CloseEvent.WEBVIEW_DISMISS);
        commands.setValue(NavigateBack.INSTANCE);
    }

    public final boolean isLoading() {
        return ((Boolean) loadingState.getValue(this, $$delegatedProperties[0])).booleanValue();
    }

    public final void setLoading(boolean loading) {
        loadingState.setValue(this, $$delegatedProperties[0], loading);
    }

    /**
     * Same effect as setLoading(false), including notifying the listener.
     */
    public final void hideLoading() {
        loadingState.setValue(this, $$delegatedProperties[0], Boolean.FALSE);
    }

    // True when the url starts with a known third-party resource and fails with that resource's expected error
    public final boolean isBlockedResource(String url, CharSequence error) {
        List<Pair<String, String>> resources = BlockedResources.blockedResources;
        boolean isCollection = resources instanceof Collection;
        boolean blocked = true;
        // An empty list gives false; otherwise the loop stops at the first pair whose prefix
        // starts url case-sensitively and whose error matches, returning true, and returns false
        // when the pairs run out. E.g. a listed URL with an unlisted error is not blocked.
        if (!isCollection || !resources.isEmpty()) {
            Iterator<Pair<String, String>> iterator = resources.iterator();
            String prefix;
            String expectedError;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
                Pair pair = iterator.next();
                prefix = (String) pair.getFirst();
                expectedError = (String) pair.getSecond();
            } while (!(StringsKt.startsWith(url, prefix, false) && Intrinsics.areEqual(error, expectedError)));
            return blocked;
        }
        return false;
    }

    /**
     * A new listener first receives the current loading value, then is stored for later changes;
     * passing null just clears the listener without any call.
     */
    public final void setLoadingListener(Function1<? super Boolean, Unit> listener) {
        if (listener != null) {
            Boolean isLoading = ((Boolean) loadingState.getValue(this, $$delegatedProperties[0])).booleanValue();
            listener.invoke(isLoading);
        }
        this.loadingListener = listener;
    }
}
