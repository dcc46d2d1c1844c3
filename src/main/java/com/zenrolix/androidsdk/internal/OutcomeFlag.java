/*
 * Outcome marker built only through the rejected() and resolved() factories, each of which sets
 * exactly one of the two flags; callers can query only the resolved flag.
 */
package com.zenrolix.androidsdk.internal;

public class OutcomeFlag {
    private boolean resolved = false;
    private boolean rejected = false;

    private OutcomeFlag() {
    }

    public static OutcomeFlag rejected() {
        OutcomeFlag flag = new OutcomeFlag();
        flag.rejected = true;
        flag.resolved = false;
        return flag;
    }

    public static OutcomeFlag resolved() {
        OutcomeFlag flag = new OutcomeFlag();
        flag.rejected = false;
        flag.resolved = true;
        return flag;
    }

    public boolean isResolved() {
        return resolved;
    }

}
