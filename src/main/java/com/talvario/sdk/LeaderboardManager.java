/*
 * Fetches leaderboard and category rankings from the app server and reads cached copies back from
 * local JSON. Each pull method builds a GET task and hands it to the model's task scheduler with
 * the caller's delay and callback. On a successful response, the task saves the body under a fixed
 * key through saveToJson. Each load method starts a new thread whose loader reads the same key
 * with loadFromJson, posts any object it finds on the bus, then passes the result, possibly null,
 * to the callback. The save and load keys must stay identical for a pulled result to be found
 * later.
 */
package com.talvario.sdk;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppEvent;
import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.CategoryRankings;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.Leaderboard;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.util.StringUtils;

import com.squareup.otto.Subscribe;
/**
 * Pulls leaderboard data from the server, caches it as JSON and posts loaded data onto the bus.
 */
@Deprecated
public class LeaderboardManager extends AbstractManager {

    public LeaderboardManager(Model model) {
        super(model);
    }

    @Override
    public void registerBus() {
        super.registerBus();
        CLog.v("LeaderboardManager", "onStart");
    }

    @Override
    public void unregisterBus() {
        super.unregisterBus();
        CLog.v("LeaderboardManager", "onStop");
    }

    @Subscribe
    public void onAppEvent(AppEvent e) {
        CLog.v("LeaderboardManager", "onAppEvent " + e);
    }

    @Subscribe
    public void onAuthStateChange(AuthStateChange stateChange) {
        CLog.v("LeaderboardManager", "onAuthStateChange " + stateChange);
        // Only DEREGISTERED is acted on. Every other state is just logged.
        switch (stateChange) {
            case DEREGISTERED:
                onDeregistered();
                break;
        }
    }

    private void onDeregistered() {

    }


    /**
     * Async task to pull the leaderboard from the server.
     */
    public class LeaderboardTask extends AppServerAsyncTask<Void, Leaderboard> {
        public LeaderboardTask(QueuedNetworkCallback<Leaderboard> callback, Model model) {
            super(AppServerAsyncTask.HttpMethod.GET,
                    "/mobile/v3/get_leaderboard",
                    null, // no body params for the "get" request
                    null, // no files
                    new com.google.gson.reflect.TypeToken<Leaderboard>() {
                    }.getType(), // response JSON contains "isSuccess"
                    callback, "GetLeaderboardTask", model);
        }

        @Override
        public void doInBackgroundStartCallback() {
            // Adds the device language as the "locale" parameter before the request is sent.
            addParameter("locale", StringUtils.getLanguage());
        }

        @Override
        public void doInBackgroundEndCallback(Leaderboard leaderboard) {
            CLog.v("GetLeaderboardTask", "doInBackgroundEndCallback");
            // Only a successful response overwrites the cache. A failed one leaves the previously
            // saved leaderboard for the loader to find.
            if (leaderboard.isSuccess) {
                // This key must match the one read in LeaderboardLoader.run.
                LeaderboardManager.this.saveToJson("GetLeaderboardTask",
                        "com.talvario.drivewell.LEADERBOARD_STATE_CITY_FRIENDS_JSON", leaderboard,
                        new com.google.gson.reflect.TypeToken<Leaderboard>() {
                        }.getType());
            }
        }
    }

    /**
     * Async task to pull category rankings (friend leaderboard) from the server.
     */
    public class CategoryRankingsTask extends AppServerAsyncTask<Void, CategoryRankings> {
        public CategoryRankingsTask(QueuedNetworkCallback<CategoryRankings> callback, Model model) {
            super(AppServerAsyncTask.HttpMethod.GET,
                    "/mobile/v3/get_friend_leaderboard",
                    null, // no body params for the "get" request
                    null, // no files
                    new com.google.gson.reflect.TypeToken<CategoryRankings>() {
                    }.getType(), // response JSON contains "isSuccess"
                    callback, "GetCategoryRankingsTask", model);
        }

        @Override
        public void doInBackgroundStartCallback() {
            // Same locale parameter as the leaderboard request.
            addParameter("locale", StringUtils.getLanguage());
        }

        @Override
        public void doInBackgroundEndCallback(CategoryRankings rankings) {
            if (rankings.isSuccess) {
                // Stored under "CATEGORY_RANKINGS_JSON", the key that CategoryRankingsLoader
                // reads.
                LeaderboardManager.this.saveToJson("GetCategoryRankingsTask", "CATEGORY_RANKINGS_JSON", rankings,
                        new com.google.gson.reflect.TypeToken<CategoryRankings>() {
                        }.getType());
            }
        }
    }

    /**
     * Tries to fetch the leaderboard from disk. If successful, the leaderboard is
     * also posted on the bus.
     */
    public class LeaderboardLoader implements Runnable {

        /**
         * The caller's callback, which is null when loadLeaderboard() is called without arguments.
         */
        public final Callback<Leaderboard> callback;

        public LeaderboardLoader(Callback<Leaderboard> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // The cast depends on the TypeToken passed here matching the type saved by
            // LeaderboardTask. The null check below handles the case where nothing is returned.
            Leaderboard leaderboard = (Leaderboard) loadFromJson("LeaderboardManager",
                    "com.talvario.drivewell.LEADERBOARD_STATE_CITY_FRIENDS_JSON", new com.google.gson.reflect.TypeToken<Leaderboard>() {
            }.getType());
            if (leaderboard != null) {
                BusProvider.getInstance().post(leaderboard);
            }
            // The callback is invoked even when nothing was loaded, so callers receive a null
            // result for an absent cache instead of no answer.
            postCallback(this.callback, leaderboard);
        }
    }

    /**
     * Tries to fetch the category rankings from disk. If successful, the rankings are
     * also posted on the bus.
     */
    public class CategoryRankingsLoader implements Runnable {

        public final Callback<CategoryRankings> callback;

        public CategoryRankingsLoader(Callback<CategoryRankings> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            CategoryRankings rankings = (CategoryRankings) loadFromJson("LeaderboardManager", "CATEGORY_RANKINGS_JSON", new com.google.gson.reflect.TypeToken<CategoryRankings>() {
            }.getType());
            if (rankings != null) {
                BusProvider.getInstance().post(rankings);
            }
            // As in LeaderboardLoader, the callback runs whether or not rankings were found.
            postCallback(this.callback, rankings);
        }
    }

    /**
     * Queues a request to pull the leaderboard from the server.
     */
    public void pullLeaderboard(Delay delay) {
        // Delegates with a null callback.
        pullLeaderboard(delay, null);
    }

    public void pullLeaderboard(Delay delay, QueuedNetworkCallback<Leaderboard> callback) {
        // Runs before any task is built, so a failing precondition stops both creation and
        // scheduling.
        checkPreconditions();
        LeaderboardTask task = new LeaderboardTask(callback, this.model);
        // The same callback goes to both the task and the scheduler.
        this.model.getTaskScheduler().runTask(task, delay, callback);
    }

    public void pullCategoryRankings(Delay delay, QueuedNetworkCallback<CategoryRankings> callback) {
        checkPreconditions();
        CategoryRankingsTask task = new CategoryRankingsTask(callback, this.model);
        this.model.getTaskScheduler().runTask(task, delay, callback);
    }

    public void loadCategoryRankings() {
        loadCategoryRankings(null);
    }

    public void loadCategoryRankings(Callback<CategoryRankings> callback) {
        checkPreconditions();
        CLog.v("LeaderboardManager", "loadCategoryRankings");
        // asynchronously load category rankings
        new Thread(new CategoryRankingsLoader(callback)).start();
    }

    public void loadLeaderboard() {
        loadLeaderboard(null);
    }

    public void loadLeaderboard(Callback<Leaderboard> callback) {
        checkPreconditions();
        CLog.v("LeaderboardManager", "loadLeaderboard");
        // asynchronously load leaderboard
        new Thread(new LeaderboardLoader(callback)).start();
    }
}
