package app.userprofile;

import com.calnoto.consumer.data.userprofile.UserProfile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import streams.StateStream;

/**
 * Suspend-style API: each method takes a continuation and returns an Object result.
 */
public interface UserProfileRepository {

    public abstract StateStream<UserProfile> observeUserProfile();

    /**
     * Returns Object because the call may suspend instead of completing at once.
     */
    public abstract Object syncUserProfile(Continuation<? super Unit> continuation);

    public abstract Object clearUserProfile(Continuation<? super Unit> continuation);

    public abstract Object setSyncEnabled(boolean enabled, Continuation<? super Unit> continuation);
}
