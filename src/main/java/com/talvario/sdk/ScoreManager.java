/*
 * Fetches badges, driving tips and the rewards balance from the app server, saves successful
 * replies, and reads the saved copies back. The pull and claim methods each build an
 * AppServerAsyncTask subclass and hand it to the model's RemoteTaskScheduler. When a reply reports
 * success, that task's doInBackgroundEndCallback stores it: as JSON for badges and tips, or as a
 * float balance for rewards. The load methods start a new thread that reads the saved JSON, posts
 * it on the bus if present, and passes it, null or not, to the caller's callback. As a result, a
 * load returns whatever the last successful pull or claim stored, and getRewardsBalance reads what
 * the reward tasks last wrote. Each pull, push, claim and load path runs checkPreconditions before
 * doing any work.
 */
package com.talvario.sdk;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.types.BadgesResponse;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.ClaimBadgeResponse;
import com.talvario.sdk.types.ClaimBadgesRequest;
import com.talvario.sdk.types.ClaimRewardRequest;
import com.talvario.sdk.types.ClaimRewardResponse;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.DrivingTips;
import com.talvario.sdk.types.GetRewardsBalanceResponse;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.util.Sp;

import com.squareup.otto.Subscribe;
@Deprecated
public class ScoreManager extends AbstractManager {

    /**
     * Runs from the constructor and on deregistration. The body is empty, so neither call changes
     * any state.
     */
    private void reset() {
        // no cached state to clear
    }

    public ScoreManager(Model model) {
        super(model);
        reset();
    }

    @Override
    public void registerBus() {
        super.registerBus();
        CLog.v("ScoreManager", "onStart");
    }


    public void loadDrivingTips() {
        loadDrivingTips(null);
    }

    /**
     * Returns as soon as the thread is started. Each call starts its own thread, so two quick
     * calls read the saved tips twice, independently of each other. The callback may be null when
     * the no-argument overload is used.
     */
    public void loadDrivingTips(Callback<DrivingTips> sdkLoadDrivingTipsCallback) {
        checkPreconditions();

        CLog.v("ScoreManager", "loadDrivingTips");

        Thread thread = new Thread(new LoadDrivingTipsRunnable(sdkLoadDrivingTipsCallback));
        thread.start();
    }

    @Subscribe
    public void onAuthStateChange(AuthStateChange authStateChange) {
        CLog.v("ScoreManager", "onAuthStateChange " + authStateChange);
        // Only DEREGISTERED is acted on. Every other state falls out of the switch after the log
        // line above.
        switch (authStateChange) {

            case DEREGISTERED:
                reset();
                break;
        }
    }


    @Deprecated
    public void loadBadges() {
        loadBadges(null);
    }

    @Deprecated
    public void loadBadges(Callback<BadgesResponse> sdkLoadBadgesCallback) {
        checkPreconditions();

        CLog.v("ScoreManager", "loadBadges");

        // As with loadDrivingTips, every call starts a separate thread to run LoadBadgesRunnable
        // off the caller's thread.
        Thread thread = new Thread(new LoadBadgesRunnable(sdkLoadBadgesCallback));
        thread.start();
    }

    @Deprecated
    public void pullBadges(Delay delay, QueuedNetworkCallback<BadgesResponse> sdkPullBadgesCallback) {
        checkPreconditions();

        // The caller's delay and callback go to the scheduler unchanged, together with the task.
        GetBadgesTask task = new GetBadgesTask(sdkPullBadgesCallback, model);
        RemoteTaskScheduler scheduler = model.getTaskScheduler();
        scheduler.runTask(task, delay, sdkPullBadgesCallback);
    }

    public void pullDrivingTips(Delay delay, QueuedNetworkCallback<DrivingTips> sdkPullDrivingTipsCallback) {
        checkPreconditions();

        GetDrivingTipsTask task = new GetDrivingTipsTask(sdkPullDrivingTipsCallback, model);
        RemoteTaskScheduler scheduler = model.getTaskScheduler();
        scheduler.runTask(task, delay, sdkPullDrivingTipsCallback);
    }

    public void pullRewardsBalance(Delay delay, QueuedNetworkCallback<GetRewardsBalanceResponse> sdkPullRewardsBalanceCallback) {
        checkPreconditions();

        GetRewardsBalanceTask task = new GetRewardsBalanceTask(sdkPullRewardsBalanceCallback, model);
        RemoteTaskScheduler scheduler = model.getTaskScheduler();
        scheduler.runTask(task, delay, sdkPullRewardsBalanceCallback);
    }


    @Deprecated
    public void pushClaimBadge(ClaimBadgesRequest request, QueuedNetworkCallback<ClaimBadgeResponse> sdkPushClaimBadgeCallback) {
        checkPreconditions();

        ClaimBadgeTask task = new ClaimBadgeTask(request, sdkPushClaimBadgeCallback, model);
        RemoteTaskScheduler scheduler = model.getTaskScheduler();
        // Unlike the pull methods, this goes through runUniqueTask and takes no delay argument.
        scheduler.runUniqueTask(task, sdkPushClaimBadgeCallback);
    }

    public void claimReward(ClaimRewardRequest request, QueuedNetworkCallback<ClaimRewardResponse> sdkClaimRewardCallback) {
        checkPreconditions();

        ClaimRewardTask task = new ClaimRewardTask(request, sdkClaimRewardCallback, model);
        RemoteTaskScheduler scheduler = model.getTaskScheduler();
        // The caller cannot choose a delay here, because Delay.NONE is always passed.
        scheduler.runTask(task, Delay.NONE, sdkClaimRewardCallback);
    }


    /**
     * Loads the saved badges, posts them on the bus and hands them to the callback
     */
    public class LoadBadgesRunnable implements Runnable {

        /**
         * This is null when the request came through the no-argument loadBadges.
         */
        public final Callback<BadgesResponse> callback;

        public LoadBadgesRunnable(Callback<BadgesResponse> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // load saved JSON from preferences in the background
            BadgesResponse badgesResponse = loadFromJson("ScoreManager",
                    "com.talvario.drivewell.PROFILE_BADGES", new com.google.gson.reflect.TypeToken<BadgesResponse>() {
                    }.getType());

            // Only a non-null result is posted, so bus subscribers never receive an empty event.
            // The callback below still runs in both cases.
            if (badgesResponse != null) {
                BusProvider.getInstance().post(badgesResponse);
            } else {
                CLog.v("ScoreManager", "LoadBadgesTask null badges");
            }
            postCallback(callback, badgesResponse);
        }
    }

    public class LoadDrivingTipsRunnable implements Runnable {
        public final Callback<DrivingTips> callback;

        public LoadDrivingTipsRunnable(Callback<DrivingTips> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // load saved JSON from preferences in the background
            DrivingTips drivingTips = loadFromJson("ScoreManager", "com.talvario.drivewell.DRIVING_TIPS_JSON", new com.google.gson.reflect.TypeToken<DrivingTips>() {
            }.getType());

            // As in loadBadges, the callback gets null when no saved tips can be read, else a caller would
            // never hear back.
            if (drivingTips != null) {
                BusProvider.getInstance().post(drivingTips);
            }
            postCallback(callback, drivingTips);
        }
    }

    public class GetDrivingTipsTask extends AppServerAsyncTask<Void, DrivingTips> {


        public GetDrivingTipsTask(QueuedNetworkCallback<DrivingTips> sdkPullDrivingTipsCallback, Model model) {
            // The two nulls are the request body and its type, which a GET does not send. The
            // reply is parsed as DrivingTips.
            super(HttpMethod.GET, "/mobile/v3/get_tips", null, null, new com.google.gson.reflect.TypeToken<DrivingTips>() {
            }.getType(), sdkPullDrivingTipsCallback, "GetDrivingTipsTask", model);
        }

        @Override
        public void doInBackgroundEndCallback(DrivingTips response) {
            // Saving only on success keeps the last good tips in place when the server reports a
            // failure, so loadDrivingTips still finds them. LoadDrivingTipsRunnable reads the key
            // written here.
            if (response.isSuccess) {
                // save
                saveToJson("GetDrivingTipsTask",
                        "com.talvario.drivewell.DRIVING_TIPS_JSON", response, new com.google.gson.reflect.TypeToken<DrivingTips>() {
                        }.getType());
            }

            CLog.v("GetDrivingTipsTask", new StringBuilder().append(taskId).append(" doInBackgroundEndCallback end").toString());

        }


    }

    public class GetBadgesTask extends AppServerAsyncTask<Void, BadgesResponse> {


        public GetBadgesTask(QueuedNetworkCallback<BadgesResponse> sdkPullBadgesCallback, Model model) {
            super(HttpMethod.GET, "/mobile/v3/get_badges", null, null, new com.google.gson.reflect.TypeToken<BadgesResponse>() {
            }.getType(), sdkPullBadgesCallback, "GetBadgesTask", model);
        }

        @Override
        public void doInBackgroundEndCallback(BadgesResponse response) {
            // The rule is the same as for tips. LoadBadgesRunnable reads the key written here, and
            // ClaimBadgeTask writes to it as well.
            if (response.isSuccess) {
                // save
                saveToJson("GetBadgesTask",
                        "com.talvario.drivewell.PROFILE_BADGES", response, new com.google.gson.reflect.TypeToken<BadgesResponse>() {
                        }.getType());
            }

            CLog.v("GetBadgesTask", new StringBuilder().append(taskId).append(" doInBackgroundEndCallback end").toString());

        }


    }

    public class ClaimBadgeTask extends AppServerAsyncTask<ClaimBadgesRequest, ClaimBadgeResponse> {


        public ClaimBadgeTask(ClaimBadgesRequest request, QueuedNetworkCallback<ClaimBadgeResponse> sdkPushClaimBadgeCallback, Model model) {
            // POST: the request is serialised with the ClaimBadgesRequest type and the reply is
            // parsed as ClaimBadgeResponse.
            super(HttpMethod.POST, "/mobile/v3/claim_badges", request, new com.google.gson.reflect.TypeToken<ClaimBadgesRequest>() {
            }.getType(), new com.google.gson.reflect.TypeToken<ClaimBadgeResponse>() {
            }.getType(), sdkPushClaimBadgeCallback, "ClaimBadgeTask", model);
        }

        @Override
        public void doInBackgroundEndCallback(ClaimBadgeResponse response) {
            // A successful claim overwrites the same saved badges entry that GetBadgesTask fills,
            // so the next loadBadges sees the claim reply.
            if (response.isSuccess) {
                // save
                saveToJson("ClaimBadgeTask",
                        "com.talvario.drivewell.PROFILE_BADGES", response,
                        new com.google.gson.reflect.TypeToken<BadgesResponse>() {
                        }.getType());
            }
        }
    }

    public class ClaimRewardTask extends AppServerAsyncTask<ClaimRewardRequest, ClaimRewardResponse> {


        public ClaimRewardTask(ClaimRewardRequest request, QueuedNetworkCallback<ClaimRewardResponse> sdkClaimRewardCallback, Model model) {
            // POST: the request is serialised with the ClaimRewardRequest type and the reply is
            // parsed as ClaimRewardResponse.
            super(HttpMethod.POST, "/mobile/v3/claim_reward", request, new com.google.gson.reflect.TypeToken<ClaimRewardRequest>() {
            }.getType(), new com.google.gson.reflect.TypeToken<ClaimRewardResponse>() {
            }.getType(), sdkClaimRewardCallback, "ClaimRewardTask", model);
        }

        @Override
        public void doInBackgroundEndCallback(ClaimRewardResponse response) {
            if (response.isSuccess) {
                // The balance is narrowed to float before it is stored. For example, 1234.5678901
                // is kept as about 1234.568.
                Sp.putSharedPreference("com.talvario.drivewell.PREF_REWARDS_BALANCE", response.balance.floatValue(),
                        "ClaimRewardTask");
            }
        }
    }

    public class GetRewardsBalanceTask extends AppServerAsyncTask<Void, GetRewardsBalanceResponse> {


        public GetRewardsBalanceTask(QueuedNetworkCallback<GetRewardsBalanceResponse> sdkPullRewardsBalanceCallback, Model model) {
            super(HttpMethod.GET, "/mobile/v3/get_rewards_balance", null, null, new com.google.gson.reflect.TypeToken<GetRewardsBalanceResponse>() {
            }.getType(), sdkPullRewardsBalanceCallback, "GetRewardsBalanceTask", model);
        }

        @Override
        public void doInBackgroundEndCallback(GetRewardsBalanceResponse response) {
            if (response.isSuccess) {
                // This writes the same key as ClaimRewardTask, so the balance comes from whichever
                // successful reply was saved last.
                Sp.putSharedPreference("com.talvario.drivewell.PREF_REWARDS_BALANCE", response.balance.floatValue(),
                        "GetRewardsBalanceTask");
            }
        }
    }

    public float getRewardsBalance() {
        // Reads the balance that the two reward tasks store. 0.0f is the default passed to
        // getFloat for when nothing has been stored.
        return Sp.get().getFloat("com.talvario.drivewell.PREF_REWARDS_BALANCE", 0.0f);
    }


}
