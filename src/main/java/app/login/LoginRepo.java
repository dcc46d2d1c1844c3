package app.login;

import app.data.GraphQlResult;

import app.graphql.queries.LoginQuery;

import com.calnoto.consumer.data.deeplink.DeepLink;

import mi.Unit;

import qi.Continuation;

import sl.c0_2;

public interface LoginRepo {

    /**
     * Fills in default arguments for callers that leave clearSession's flag unset.
     */
    public static final class DefaultImpls {
        // the flag defaults to true when bit 0 of the mask is set
        public static Object clearSession$default(LoginRepo loginRepo, boolean flag, Continuation continuation, int mask, Object marker) {
            // Bit 0 of the mask marks the flag as omitted, in which case it becomes true. Other
            // bits are ignored.
            if ((mask & 1) != 0) {
                flag = true;
            }
            return loginRepo.clearSession(flag, continuation);
        }
    }

    LoginState currentUser();

    boolean isLoggedIn();

    c0_2<LoginState> loginState();

    Object logout(Continuation<? super Unit> continuation);

    /**
     * When called through DefaultImpls without an explicit value, the flag defaults to true.
     */
    Object clearSession(boolean flag, Continuation<? super Unit> continuation);

    Object login(String username, String password, boolean flag, DeepLink deepLink, Continuation<? super GraphQlResult<LoginQuery.LoginData>> continuation);

    Object refreshSession(Continuation<? super Unit> continuation);
}
