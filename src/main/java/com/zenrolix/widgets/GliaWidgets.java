package com.zenrolix.widgets;

import android.app.Application;

import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.GliaConfig;
import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.visitor.VisitorInfo;

import java.util.function.Consumer;

/**
 * Entry point of the widgets layer: starts the core SDK ({@link Glia}) from the app.
 * {@link #onAppCreate(Application)} from Application#onCreate first, then {@link #init(GliaWidgetsConfig)}.
 */
public class GliaWidgets {
    public static final String QUEUE_ID = "queue_id";
    public static final String CONTEXT_URL = "context_url";
    public static final String COMPANY_NAME = "company_name";
    public static final String USE_OVERLAY = "use_overlay";

    private GliaWidgets() {
    }

    public static void onAppCreate(Application application) {
        Glia.onAppCreate(application);
    }

    public static synchronized void init(GliaWidgetsConfig config) {
        GliaConfig.Builder builder = new GliaConfig.Builder()
                .setSiteApiKey(config.getSiteApiKey())
                .setSiteId(config.getSiteId())
                .setRegion(config.getRegion())
                .setContext(config.getContext());
        builder.setRequestCode(config.getRequestCode());
        Glia.init(builder.build());
    }

    public static boolean isInitialized() {
        return Glia.isInitialized();
    }

    /**
     * Hands the visitor info or the failure to the matching consumer.
     */
    public static void handleVisitorInfo(Consumer<VisitorInfo> onResult, Consumer<GliaException> onError, VisitorInfo visitorInfo, GliaException exception) {
        if (exception != null) {
            onError.accept(exception);
        } else {
            onResult.accept(visitorInfo);
        }
    }

    public static void deliverException(Consumer<GliaException> onError, GliaException exception) {
        if (onError != null) {
            onError.accept(exception);
        }
    }
}
