package com.zenrolix.androidsdk.internal;

import com.google.gson.annotations.SerializedName;
import com.zenrolix.androidsdk.queuing.Queue;

/**
 * Body of GET queues: the site's queues under "result".
 */
public class QueuesResponse {
    @SerializedName("result")
    private Queue[] result;

    public QueuesResponse(Queue[] result) {
        this.result = result;
    }

    public Queue[] getQueues() {
        return result == null ? new Queue[0] : result;
    }
}
