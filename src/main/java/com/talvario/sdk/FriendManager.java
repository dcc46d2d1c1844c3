/*
 * Keeps a local copy of the user's friend data in step with the server and hands it to the app
 * through the event bus and optional callbacks. The friend leaderboard lives in the SQLite table
 * app_friends, while received and sent friend requests are cached as JSON via saveToJson. Network
 * tasks are handed to the model's task scheduler; their end-of-background hooks write the reply to
 * local storage, and some post-execute hooks post it on the bus or trigger a leaderboard pull. The
 * load methods never touch the network: each reads the local copy on a new thread, posts it on the
 * bus, then passes it to the caller's callback. Writes to app_friends are wrapped in synchronized
 * blocks on this manager.
 */
package com.talvario.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppFriend;
import com.talvario.sdk.types.AppFriends;
import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.types.Badge;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.CancelInviteFriendRequest;
import com.talvario.sdk.types.CancelInviteFriendResponse;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.FriendFacebookText;
import com.talvario.sdk.types.FriendFacebookTextRequest;
import com.talvario.sdk.types.FriendInviteAcceptRequest;
import com.talvario.sdk.types.FriendInviteAcceptResponse;
import com.talvario.sdk.types.FriendInviteIgnoreRequest;
import com.talvario.sdk.types.FriendInviteIgnoreResponse;
import com.talvario.sdk.types.FriendRequestsResponse;
import com.talvario.sdk.types.FriendRequestsSentResponse;
import com.talvario.sdk.types.Friends;
import com.talvario.sdk.types.Gender;
import com.talvario.sdk.types.InviteFriendRequest;
import com.talvario.sdk.types.InviteFriendsResponse;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.RemoveFriendRequest;
import com.talvario.sdk.types.RemoveFriendResponse;
import com.talvario.sdk.types.SearchUsernameRequest;
import com.talvario.sdk.types.SearchUsernameResponse;
import com.talvario.sdk.types.SimpleContacts;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;

import com.squareup.otto.Subscribe;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Facade for friend lists, friend requests, invites and username search, built on the model passed
 * to the constructor, which supplies the context, task scheduler, config and leaderboard manager.
 */
@Deprecated
public class FriendManager extends AbstractManager
{
    private static final String TAG = "FriendManager";

    /**
     * Contact loading is delegated here, and this manager is built from the same model in the
     * constructor.
     */
    private ContactsManager contactsManager;

    public FriendManager(Model model)
    {
        super(model);
        this.contactsManager = new ContactsManager(model);
    }

    /**
     * Bus subscriber: after authentication the received requests are pulled at once if the
     * add-friends feature is on, and after deregistration the local friend table is emptied; every
     * other state is ignored.
     */
    @Subscribe
    public void onAuthStateChange(AuthStateChange newState) {
        CLog.v(TAG, "onAuthStateChange " + newState);
        switch (newState) {
            case AUTHENTICATED:
                pullFriendRequestsIfEnabled(Delay.NONE);
                break;

            case DEREGISTERED:
                clearAppFriends();
                break;
        }
    }

    /**
     * Only an authenticated model triggers a pull here, with Delay.OK instead of the Delay.NONE
     * used on authentication.
     */
    public void onResume() {
        CLog.v(TAG, "onResume");
        if (getModel().isAuthenticated()) {
            pullFriendRequestsIfEnabled(Delay.OK);
        }
    }

    /**
     * Gate shared by both pull paths: with add-friends disabled in the model config, no request
     * task is scheduled.
     */
    private void pullFriendRequestsIfEnabled(Delay delay) {
        if (getModel().getModelConfig().isAddFriendsEnabled()) {
            pullFriendRequests(delay, null);
        }
    }

    /**
     * Reads app_friends on a fresh thread, so the caller never blocks on the database; the result
     * is posted on the bus before the callback is given it.
     */
    public void loadFriends(Callback<AppFriends> callback) {
        checkPreconditions();
        new Thread(new LoadAppFriendsTask(callback)).start();
    }

    /**
     * Passes a null callback, so only the delegate's own result handling applies.
     */
    public void loadContacts(boolean skipNetIfRecent, boolean cacheSearchIfReasonable, String emailOnlyRegex) {
        contactsManager.loadContacts(skipNetIfRecent, cacheSearchIfReasonable, emailOnlyRegex, null);
    }

    public void loadContacts(boolean skipNetIfRecent, boolean cacheSearchIfReasonable, String emailOnlyRegex, Callback<SimpleContacts> callback) {
        contactsManager.loadContacts(skipNetIfRecent, cacheSearchIfReasonable, emailOnlyRegex, callback);
    }

    /**
     * Loads only the cached received requests; use pullFriendRequests to refresh them from the
     * server.
     */
    public void loadFriendRequests(Callback<FriendRequestsResponse> callback) {
        checkPreconditions();
        new Thread(new LoadFriendRequestsTask(callback)).start();
    }

    public void loadFriendRequests() {
        this.loadFriendRequests(null);
    }

    /**
     * Cache-only counterpart for sent requests; pullFriendRequestsSent refreshes the cache.
     */
    public void loadFriendRequestsSent(Callback<FriendRequestsSentResponse> callback) {
        checkPreconditions();
        new Thread(new LoadFriendRequestsSentTask(callback)).start();
    }

    public void loadFriendRequestsSent() {
        this.loadFriendRequestsSent(null);
    }

    public void loadFriends() {
        this.loadFriends(null);
    }

    /**
     * Runnable behind loadFriends; the sorted list comes from getAppFriends through the static
     * readAppFriends helper.
     */
    public class LoadAppFriendsTask implements Runnable {
        public final Callback<AppFriends> callback;

        public LoadAppFriendsTask(Callback<AppFriends> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            AppFriends friends = FriendManager.readAppFriends(FriendManager.this);
            BusProvider.getInstance().post(friends);
            postCallback(callback, friends);
        }
    }

    public class LoadFriendRequestsTask implements Runnable {
        public final Callback<FriendRequestsResponse> callback;
        public LoadFriendRequestsTask(Callback<FriendRequestsResponse> callback) {
            this.callback = callback;
        }

        /**
         * When no cached JSON exists under the received-requests key, an empty response is posted
         * instead, so subscribers still get an event.
         */
        @Override
        public void run() {
            try {
                CLog.d(TAG, "LoadFriendRequestReceivedTask");
                FriendRequestsResponse response;
                if (Sp.get().contains("com.talvario.drivewell.FRIEND_REQUESTS_RECEIVED_JSON")) {
                    response = (FriendRequestsResponse) loadFromJson(TAG, "com.talvario.drivewell.FRIEND_REQUESTS_RECEIVED_JSON", new TypeToken<FriendRequestsResponse>() {
                    }.getType());
                } else {
                    response = new FriendRequestsResponse();
                }
                CLog.d(TAG, "LoadFriendRequestReceivedTask " + response);
                BusProvider.getInstance().post(response);
                postCallback(callback, response);
            } catch (ClassCastException e) {
                CLog.w(TAG, "Could not load FRIEND_REQUESTS_RECEIVED_JSON");
            }
        }
    }

    public class LoadFriendRequestsSentTask implements Runnable {
        public final Callback<FriendRequestsSentResponse> callback;
        public LoadFriendRequestsSentTask(Callback<FriendRequestsSentResponse> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // Starts as null and the callback sits outside the try, so on a ClassCastException the
            // callback still runs but receives null.
            FriendRequestsSentResponse response = null;
            try {
                if (Sp.get().contains("com.talvario.drivewell.FRIEND_REQUESTS_SENT_JSON")) {
                    response = (FriendRequestsSentResponse) loadFromJson(TAG, "com.talvario.drivewell.FRIEND_REQUESTS_SENT_JSON", new TypeToken<FriendRequestsSentResponse>() {
                    }.getType());
                } else {
                    response = new FriendRequestsSentResponse();
                }
                CLog.d(TAG, "LoadFriendRequestSentTask " + response);
                BusProvider.getInstance().post(response);
            } catch (ClassCastException e) {
                CLog.w(TAG, "Could not load FRIEND_REQUESTS_SENT_JSON");
            }
            postCallback(callback, response);
        }
    }

    /**
     * Orders friends by descending score: for scores 5.0 and 3.0, Float.compare(3.0, 5.0) is
     * negative, so the 5.0 friend comes first.
     */
    public class FriendComparator implements Comparator<AppFriend> {
        @Override
        public int compare(AppFriend f1, AppFriend f2) {
            return Float.compare(f2.score, f1.score);
        }
    }

    /**
     * GET of sent friend requests; a successful reply replaces the sent-requests JSON cache in the
     * end-of-background hook.
     */
    public class GetFriendRequestsSentTask extends AppServerAsyncTask<Void, FriendRequestsSentResponse> {
        public GetFriendRequestsSentTask(QueuedNetworkCallback<FriendRequestsSentResponse> callback, Model model) {
            super(HttpMethod.GET, "/mobile/v3/get_friend_requests_sent",
                    null, null, new TypeToken<FriendRequestsSentResponse>() {}.getType(),
                    callback, "GetFriendRequestsSentTask", model);
        }

        @Override
        public void doInBackgroundEndCallback(FriendRequestsSentResponse response) {
            FriendManager.this.saveFriendRequestsSent(response);
        }
    }

    /**
     * GET of received requests; the reply is cached through handleFriendRequests, which skips
     * unsuccessful replies.
     */
    public class GetFriendRequestsTask extends AppServerAsyncTask<Void, FriendRequestsResponse> {
        public GetFriendRequestsTask(QueuedNetworkCallback<FriendRequestsResponse> callback, Model model) {
            super(HttpMethod.GET, "/mobile/v3/get_friend_requests_received",
                    null, null, new TypeToken<FriendRequestsResponse>() {}.getType(),
                    callback, "GetFriendRequestsTask", model);
        }

        @Override
        public void doInBackgroundEndCallback(FriendRequestsResponse response) {
            FriendManager.handleFriendRequests(FriendManager.this, response);
        }
    }

    /**
     * Fetches the friend leaderboard: the start hook adds the locale parameter, the
     * end-of-background hook syncs app_friends, and the post-execute hook posts the list on the
     * bus.
     */
    public class GetFriendsTask extends AppServerAsyncTask<Void, Friends> {
        public GetFriendsTask(QueuedNetworkCallback<Friends> callback, Model model) {
            super(HttpMethod.GET, "/mobile/v3/get_friend_leaderboard",
                    null, null, new TypeToken<Friends>() {}.getType(),
                    callback, "GetFriendsTask", model);
        }

        @Override
        public void doInBackgroundEndCallback(Friends friends) {
            FriendManager.handleFriendsResult(FriendManager.this, friends);
        }

        @Override
        public void onPostExecuteCallback(Friends friends) {
            FriendManager.handleFriends(FriendManager.this, friends);
        }

        @Override
        public void doInBackgroundStartCallback() {
            // Added in the start hook so each run sends the language current at request time, not
            // at construction.
            addParameter("locale", StringUtils.getLanguage());
        }
    }

    /**
     * These static helpers give the inner task classes a single route into the manager's private
     * methods.
     */
    public static void handleFriendRequests(FriendManager fm, FriendRequestsResponse response) {
        fm.saveFriendRequestsToJson(response);
    }

    public static void handleFriends(FriendManager fm, Friends friends) {
        fm.broadcastFriends(friends);
    }

    public static AppFriends readAppFriends(FriendManager fm) {
        return fm.getAppFriends();
    }

    public static void handleFriendsResult(FriendManager fm, Friends friends) {
        fm.handleFriendsCallback(friends);
    }

    public static void handleRemovedFriend(FriendManager fm, int friendId) {
        fm.removeFriend(friendId);
    }

    /**
     * A failed reply leaves app_friends untouched instead of wiping it with an empty list.
     */
    private void handleFriendsCallback(Friends friends) {
        CLog.v(TAG, "FriendsBackgroundCallback start success=" + friends.isSuccess);
        if (friends.isSuccess) {
            setFriends(friends.friends);
        }
        CLog.v(TAG, "doInBackgroundEndCallback end");
    }

    /**
     * Posts a new AppFriends wrapper around the server's list order; only getAppFriends applies
     * the score ordering.
     */
    private void broadcastFriends(Friends friends) {
        CLog.v(TAG, "FriendsPostExecuteCallback start success=" + friends.isSuccess + " response=" + friends);
        if (friends.isSuccess) {
            BusProvider.getInstance().post(new AppFriends(friends.friends));
        }
    }

    /**
     * An invitation was sent: the reply lists the friend requests now pending, which are kept.
     */
    public void handleInviteResponse(InviteFriendsResponse response) {
        // Nothing is cached unless the reply reports success, because saveFriendRequestsSent
        // checks isSuccess.
        saveFriendRequestsSent(response);
    }

    /**
     * The reply is only used to post a share text on the bus; the invite list in the reply is not
     * cached on this path.
     */
    public void pullFriendFacebookText(QueuedNetworkCallback<InviteFriendsResponse> callback) {
        checkPreconditions();
        PullFriendFacebookTask task = new PullFriendFacebookTask(new FriendFacebookTextRequest(), callback, getModel());
        getModel().getTaskScheduler().runUniqueTask(task, callback);
    }

    public class PullFriendFacebookTask extends AppServerAsyncTask<FriendFacebookTextRequest, InviteFriendsResponse> {
        public PullFriendFacebookTask(FriendFacebookTextRequest request,
                QueuedNetworkCallback<InviteFriendsResponse> callback, Model model) {
            super(HttpMethod.POST, "/mobile/v3/invite_friends",
                    request, new TypeToken<FriendFacebookTextRequest>() {}.getType(),
                    new TypeToken<InviteFriendsResponse>() {}.getType(), callback,
                    "PullFriendFacebookTask", model);
        }

        @Override
        public void onPostExecuteCallback(InviteFriendsResponse response) {
            // A null or empty list posts nothing; otherwise only the first text is posted and
            // later entries are ignored.
            final List<FriendFacebookText> facebookTextList = response.facebookTexts;
            if (facebookTextList != null && facebookTextList.size() > 0) {
                FriendFacebookText text = response.facebookTexts.get(0);
                CLog.v("PullFriendFacebookTask", "text=" + text);
                BusProvider.getInstance().post(text);
            }
        }
    }

    /**
     * Each call builds a new task; the delay and callback are handed straight to the scheduler.
     */
    public void pullFriendRequests(Delay delay, QueuedNetworkCallback<FriendRequestsResponse> callback) {
        checkPreconditions();
        GetFriendRequestsTask task = new GetFriendRequestsTask(callback, getModel());
        getModel().getTaskScheduler().runTask(task, delay, callback);
    }

    public void pullFriendRequestsSent(Delay delay, QueuedNetworkCallback<FriendRequestsSentResponse> callback) {
        checkPreconditions();
        GetFriendRequestsSentTask task = new GetFriendRequestsSentTask(callback, getModel());
        getModel().getTaskScheduler().runTask(task, delay, callback);
    }

    public void pullFriends(Delay delay, QueuedNetworkCallback<Friends> callback) {
        checkPreconditions();
        GetFriendsTask task = new GetFriendsTask(callback, getModel());
        getModel().getTaskScheduler().runTask(task, delay, callback);
    }

    /**
     * Two overloads differ only in how the invite is identified: by an invite key string or by an
     * ehash value.
     */
    public void pushAcceptFriendInvite(String inviteKey, QueuedNetworkCallback<FriendInviteAcceptResponse> callback) {
        checkPreconditions();
        PostAcceptFriendInviteTask task = new PostAcceptFriendInviteTask(new FriendInviteAcceptRequest(inviteKey), callback, getModel());
        getModel().getTaskScheduler().runUniqueTask(task, callback);
    }

    public void pushAcceptFriendInvite(int ehash, QueuedNetworkCallback<FriendInviteAcceptResponse> callback) {
        checkPreconditions();
        PostAcceptFriendInviteTask task = new PostAcceptFriendInviteTask(new FriendInviteAcceptRequest(ehash), callback, getModel());
        getModel().getTaskScheduler().runUniqueTask(task, callback);
    }

    public void pushCancelInviteFriend(CancelInviteFriendRequest request,QueuedNetworkCallback<CancelInviteFriendResponse> callback) {
        checkPreconditions();
        CancelInviteFriendTask task = new CancelInviteFriendTask(request,callback,getModel());
        getModel().getTaskScheduler().runUniqueTask(task, callback);
    }

    public void pushIgnoreFriendInvite(int ehash, QueuedNetworkCallback<FriendInviteIgnoreResponse> callback) {
        checkPreconditions();
        PostIgnoreFriendInviteTask task = new PostIgnoreFriendInviteTask(new FriendInviteIgnoreRequest(ehash), callback, getModel());
        getModel().getTaskScheduler().runUniqueTask(task, callback);
    }

    public void pushInvite(InviteFriendRequest request, QueuedNetworkCallback<InviteFriendsResponse> callback) {
        checkPreconditions();
        InviteFriendTask task = new InviteFriendTask(request,callback,getModel());
        getModel().getTaskScheduler().runUniqueTask(task, callback);
    }

    /**
     * The ehash is also kept on the task, which deletes the matching local row if the server
     * reports success.
     */
    public void pushRemoveFriend(int ehash, QueuedNetworkCallback<RemoveFriendResponse> callback) {
        checkPreconditions();
        PostRemoveFriendTask task = new PostRemoveFriendTask(ehash, callback, getModel());
        getModel().getTaskScheduler().runUniqueTask(task, callback);
    }

    // kick off a background request that searches the server for the username
    public void validateUsername(String username, QueuedNetworkCallback<SearchUsernameResponse> callback) {
        checkPreconditions();
        SearchUsernameTask task = new SearchUsernameTask(username, callback, getModel());
        getModel().getTaskScheduler().runUniqueTask(task, callback);
    }

    /**
     * Column order is what readFriend relies on: index 0 id (aliased to _id), 1 name, 2 email, 3
     * score, 4 rank, 5 photo_url, 6 ehash, 7 gender, then 8 to 15 as four handle/text badge pairs;
     * reordering breaks readFriend.
     */
    private static final String[] friendColumns = {
            "id as _id", "name", "email", "score", "rank", "photo_url", "ehash", "gender",
            "badge_handle_0", "badge_text_0", "badge_handle_1", "badge_text_1", "badge_handle_2",
            "badge_text_2", "badge_handle_3", "badge_text_3" };

    private SQLiteDatabase openDatabase() {
        return SdkDatabase.get(getModel().getContext());
    }

    /**
     * Each table delete is in its own try, so a failure is only logged and does not stop the loop.
     */
    private void clearAppFriends() {
        for (String table : new String[] {
                "app_friends", }) {
            try {
                synchronized (this) {
                    openDatabase().delete(table, null, null);
                }
            } catch (Exception e) {
                CLog.w(TAG, e.getMessage());
            }
        }
    }

    /**
     * Maps one row, queried with friendColumns, to an AppFriend; the cursor must already be on a
     * row.
     */
    private AppFriend readFriend(Cursor cursor) {
        List<Badge> badges = null;
        // Steps 8, 10, 12, 14, reading column pairs (8,9) through (14,15); the first null handle
        // ends the scan, so a friend with two badges yields a two-item list and one with none
        // yields null.
        for (int iBadgeTag = 8; iBadgeTag < 8+4*2 ; iBadgeTag += 2) {
            String handle = cursor.getString(iBadgeTag);
            String url = cursor.getString(iBadgeTag + 1);
            if (handle == null) {
                break;
            }
            if (badges == null) {
                badges = new ArrayList<Badge>();
            }
            // The stored badge text is passed as the fourth Badge argument, and the second
            // argument is always 0.
            badges.add(new Badge(handle, 0, null, url, null));
        }
        Gender gender = null;
        // Stored 1 reads as male, any other number as female, and a NULL column leaves gender
        // null.
        if (!cursor.isNull(7)) {
            gender = cursor.getInt(7) == 1 ? Gender.male : Gender.female;
        }
        // Arguments come from columns 0 to 6 in friendColumns order, with gender and badges placed
        // between rank and photo_url.
        return new AppFriend(cursor.getInt(0), cursor.getString(1),
                cursor.getString(2), cursor.getFloat(3),
                cursor.getInt(4), gender, cursor.getString(5), cursor.getString(6), badges);
    }

    /**
     * Rows come back sorted by name, which getAppFriends keeps for equal scores.
     */
    private Cursor queryAppFriends() {
        return openDatabase().query("app_friends", friendColumns,
                null, null, null, null, "name asc", null);
    }

    /**
     * Debug aid that logs every row with a running index; query errors are logged rather than
     * thrown, and the cursor is always closed.
     */
    public void dumpAppFriends() {
        CLog.i(TAG, "dumpAppFriends");
        Cursor cursor = null;
        try {
            cursor = openDatabase().query("app_friends", friendColumns,
                    null, null, null, null, null, null);
            int i = 0;
            while (cursor.moveToNext()) {
                AppFriend friend = readFriend(cursor);
                CLog.i(TAG, "" + i++ + " " + friend);
            }
            if (i == 0) {
                CLog.i(TAG, "Database is empty");
            }
        } catch (Exception e) {
            CLog.w(TAG, "dumpAppFriends " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Makes app_friends match the server list: known ids are updated, new ids inserted, and stored
     * ids missing from the list deleted. Example: stored {1, 2, 3}, server [2, 4] gives update 2,
     * insert 4, delete 1 and 3, so insert=1 update=1 delete=2.
     */
    private void setFriends(List<AppFriend> friends) {
        CLog.v(TAG, "setFriends");

        if (friends == null) {
            CLog.e(TAG, "setFriends: null friends");
            return;
        }

        // A null set means the id read failed; the sync stops rather than working from an
        // incomplete picture of what is stored.
        Set<Integer> all = getFriendIds();
        if (all == null) {
            return;
        }

        int insert = 0;
        int update = 0;
        int delete = 0;

        for (AppFriend friend : friends) {
            ContentValues row = new ContentValues();
            row.put("id", friend.friendId);
            row.put("name", friend.name != null ? friend.name.trim() : null);
            row.put("email", friend.email != null ? friend.email.trim() : null);
            row.put("score", friend.score);
            row.put("rank", friend.rank);
            row.put("photo_url", friend.photoUrl);
            row.put("ehash", friend.ehash);
            // Left out of the row when null, so an update keeps the previous gender and an insert
            // gets the column default.
            if (friend.gender != null) {
                row.put("gender", friend.gender == Gender.male ? 1 : 0);
            }

            int i = 0;
            if (friend.badges != null) {
                for (Badge badge : friend.badges) {
                    // Only four badges fit in the table, so any badges beyond the fourth are
                    // dropped. If the list is shorter, the unused badge columns are set to NULL
                    // in the row. On an update this clears the old values in those columns.
                    if (i == 4) {
                        break;
                    }
                    row.put("badge_handle_" + i, badge.handle);
                    row.put("badge_text_" + i, badge.text);
                    i++;
                }
            }
            // Fills the remaining slots with NULL; for two badges, slots 2 and 3 are cleared.
            for (; i < 4; i++) {
                row.putNull("badge_handle_" + i);
                row.putNull("badge_text_" + i);
            }

            // The counters are bumped before the write, so they also count writes that then fail
            // and are only logged.
            try {
                synchronized (this) {
                    if (all.contains(friend.friendId)) {
                        update++;
                        openDatabase().update("app_friends", row,
                                "id = ?", new String[] { "" + friend.friendId });
                    } else {
                        insert++;
                        openDatabase().insert("app_friends", null, row);
                    }
                }
            } catch (Exception e) {
                CLog.e(TAG, "setFriends", e);
            }
            // Removing the id after writing it leaves in the set only ids missing from the server
            // list; a duplicate id in the list is updated again on the second pass.
            all.remove(friend.friendId);
        }

        // Whatever is left in the set is stale and is deleted row by row.
        delete = all.size();
        for (Integer member_oid : all) {
            try {
                synchronized (this) {
                    openDatabase().delete("app_friends", "id = ?", new String[] { "" + member_oid });
                }
            } catch (Exception e) {
                CLog.e(TAG, "setFriends", e);
            }
        }

        // Only logged when rows were added or removed; a pure update pass is silent.
        if (insert > 0 || delete > 0) {
            CLog.i(TAG, "setFriends insert=" + insert + " update=" + update + " delete=" + delete);
        }
    }

    private static final String[] idColumns = {"id",
    };


    /**
     * Collects every stored id; an error while reading rows returns null, whereas an error thrown
     * by the query itself reaches the caller.
     */
    private Set<Integer> getFriendIds() {
        Set<Integer> ret = new HashSet<Integer>();

        Cursor cursor = openDatabase().query("app_friends", idColumns,
                null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                ret.add(cursor.getInt(0));
            }
        } catch (Exception e) {
            CLog.e(TAG, "getFriendIds", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ret;
    }

    /**
     * Returns null both when no row matches and when the query fails; the limit of 1 means at most
     * one row is read.
     */
    public AppFriend getAppFriend(int id) {
        AppFriend f = null;
        Cursor cursor = null;
        try {
            cursor = openDatabase().query("app_friends", friendColumns, "id=?",
                    new String[] { "" + id }, null, null, null, "1");
            if (cursor.getCount() == 0) {
                CLog.d(TAG, "no app friend found id=" + id);
            } else {
                cursor.moveToNext();
                f = readFriend(cursor);
                CLog.d(TAG, "getFriend" + f);
            }
        } catch (Exception e) {
            CLog.w(TAG, "Failed to find friend id=" + id);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return f;
    }

    /**
     * Removes a friend on the server; hasLeaderboard carries the end-of-background result to the
     * post-execute hook, so the two hooks must run in that order.
     */
    public class PostRemoveFriendTask extends AppServerAsyncTask<RemoveFriendRequest, RemoveFriendResponse> {
        public final int friendId;
        public boolean hasLeaderboard;

        public PostRemoveFriendTask(int friendId, QueuedNetworkCallback<RemoveFriendResponse> callback, Model model) {
            super(HttpMethod.POST, "/mobile/v3/delete_friends",
                    new RemoveFriendRequest(friendId), new TypeToken<RemoveFriendRequest>() {}.getType(),
                    new TypeToken<RemoveFriendResponse>() {}.getType(), callback, "PostRemoveFriendTask", model);
            this.friendId = friendId;
        }

        @Override
        public void doInBackgroundEndCallback(RemoveFriendResponse response) {
            if (response.isSuccess) {
                handleRemovedFriend(FriendManager.this, friendId);
            }
            // Set only when the reply succeeded and also carries a friend list, which is then
            // synced into app_friends.
            hasLeaderboard = response.isSuccess && response.friends != null;
            if (hasLeaderboard) {
                CLog.i("PostRemoveFriendTask", "pushRemoveFriend: saving leaderboard");
                handleFriendsResult(FriendManager.this, response);
            }
        }

        /**
         * With a leaderboard in the reply it is posted directly; otherwise a successful removal
         * triggers an immediate leaderboard pull, and a failure does nothing.
         */
        @Override
        public void onPostExecuteCallback(RemoveFriendResponse response) {
            if (hasLeaderboard) {
                handleFriends(FriendManager.this, response);
            } else if (response.isSuccess) {
                FriendManager.this.getModel().getLeaderboardManager().pullLeaderboard(Delay.NONE);
            }
        }
    }

    /**
     * Only sends the request; no local state is read or written for a username search.
     */
    public class SearchUsernameTask extends AppServerAsyncTask<SearchUsernameRequest, SearchUsernameResponse> {
        public SearchUsernameTask(String username, QueuedNetworkCallback<SearchUsernameResponse> callback,
                Model model) {
            super(HttpMethod.POST, "/mobile/v3/search_username",
                    new SearchUsernameRequest(username), new TypeToken<SearchUsernameRequest>() {}.getType(),
                    new TypeToken<SearchUsernameResponse>() {}.getType(), callback,
                    "SearchUsernameTask", model);
        }
    }

    /**
     * A successful reply is stored as the new sent-requests cache in the end-of-background hook.
     */
    public class CancelInviteFriendTask extends AppServerAsyncTask<CancelInviteFriendRequest, CancelInviteFriendResponse> {

        public CancelInviteFriendTask(CancelInviteFriendRequest request, QueuedNetworkCallback<CancelInviteFriendResponse> callback, Model model) {
            super(HttpMethod.POST, "/mobile/v3/cancel_friend_invites",request,
                    new TypeToken<CancelInviteFriendRequest>(){}.getType(),
                    new TypeToken<CancelInviteFriendResponse>(){}.getType(),
                    callback,"CancelInviteFriendTask",model);

        }
        @Override
        public void doInBackgroundEndCallback(CancelInviteFriendResponse cancelInviteFriendResponse) {
            FriendManager.this.saveFriendRequestsSent(cancelInviteFriendResponse);
        }

    }

    /**
     * The reply replaces the received-requests cache if it reports success.
     */
    public class PostIgnoreFriendInviteTask extends AppServerAsyncTask<FriendInviteIgnoreRequest, FriendInviteIgnoreResponse> {
        public PostIgnoreFriendInviteTask(FriendInviteIgnoreRequest request,
                QueuedNetworkCallback<FriendInviteIgnoreResponse> callback, Model model) {
            super(HttpMethod.POST, "/mobile/v3/ignore_friend_invites",
                    request, new TypeToken<FriendInviteIgnoreRequest>() {}.getType(),
                    new TypeToken<FriendInviteIgnoreResponse>() {}.getType(), callback,
                    "PostIgnoreFriendInviteTask", model);
        }

        @Override
        public void doInBackgroundEndCallback(FriendInviteIgnoreResponse response) {
            FriendManager.handleFriendRequests(FriendManager.this, response);
        }
    }

    /**
     * Accepting updates the received-requests cache, then always pulls the leaderboard, even when
     * the reply reports failure.
     */
    public class PostAcceptFriendInviteTask extends AppServerAsyncTask<FriendInviteAcceptRequest, FriendInviteAcceptResponse> {
        public PostAcceptFriendInviteTask(FriendInviteAcceptRequest request,
                QueuedNetworkCallback<FriendInviteAcceptResponse> callback, Model model) {
            super(HttpMethod.POST, "/mobile/v3/accept_friend_invites",
                    request, new TypeToken<FriendInviteAcceptRequest>() {}.getType(),
                    new TypeToken<FriendInviteAcceptResponse>() {}.getType(), callback,
                    "PostAcceptFriendInviteTask", model);
        }

        @Override
        public void onPostExecuteCallback(FriendInviteAcceptResponse response) {
            FriendManager.this.getModel().getLeaderboardManager().pullLeaderboard(Delay.NONE);
        }

        @Override
        public void doInBackgroundEndCallback(FriendInviteAcceptResponse response) {
            FriendManager.handleFriendRequests(FriendManager.this, response);
        }
    }

    /**
     * Unsuccessful replies are dropped so they never overwrite a good cached list.
     */
    private void saveFriendRequestsToJson(FriendRequestsResponse response) {
        if (response.isSuccess) {
            saveToJson(TAG, "com.talvario.drivewell.FRIEND_REQUESTS_RECEIVED_JSON", response,
                    new TypeToken<FriendRequestsResponse>() {}.getType());
        }
    }

    /**
     * Public so that invite and cancel replies, which the compiler accepts as sent-request
     * responses, can refresh the same cache.
     */
    public void saveFriendRequestsSent(FriendRequestsSentResponse response) {
        if (response.isSuccess) {
            saveToJson(TAG, "com.talvario.drivewell.FRIEND_REQUESTS_SENT_JSON", response,
                    new TypeToken<FriendRequestsSentResponse>() {}.getType());
        }
    }

    /**
     * Unlike the other writes, this has no try, so a database error propagates to the calling
     * task.
     */
    private void removeFriend(int friendId) {
        int rows = 0;
        synchronized (this) {
            rows = openDatabase().delete("app_friends", "id = ?",
                        new String[] { "" + friendId });
        }
        CLog.v(TAG, "removeFriend rows="+rows);
    }

    /**
     * Reads every row in name order, then sorts by score; the cursor is closed even if reading
     * fails.
     */
    private AppFriends getAppFriends() {
        List<AppFriend> ret = new ArrayList<AppFriend>();

        Cursor cursor = null;
        try {
            cursor = queryAppFriends();
            while (cursor.moveToNext()) {
                AppFriend friend = readFriend(cursor);
                ret.add(friend);
                CLog.v(TAG, "read friend " + friend);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Collections.sort is stable, so friends with equal scores stay in the name order from the
        // query.
        if (ret.size() > 0) {
            Collections.sort(ret, new FriendComparator());
        }
        return new AppFriends(ret);
    }
}
