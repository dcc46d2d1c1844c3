/*
 * Listener contract with two no-argument callbacks, onDismiss and onRefresh.
 */
package app.policy.list;

public interface PoliciesActions {
    void onDismiss();

    void onRefresh();
}
