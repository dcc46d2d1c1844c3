/*
 * The authentication states (None, Unauthenticated, Authenticated) published by
 * DeepLinkNavigator.authState.
 */
package deeplink2;

public enum AuthState {
    None,
    Unauthenticated,
    Authenticated;
}
