/*
 * Carries one immutable tag string for a remote task request; toString prints it under the label
 * TaskCompleted.
 */
package com.talvario.sdk.types;

public class RemoteTaskRequest {

    public final String tag;

    public RemoteTaskRequest(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "TaskCompleted{" +
                "tag='" + tag + '\'' +
                '}';
    }
}
