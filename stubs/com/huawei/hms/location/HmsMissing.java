// Stand-in for Huawei Mobile Services (HMS Core location kit), which no registry serves: on a device without HMS every call fails, as HMS itself does there.
package com.huawei.hms.location;

import com.huawei.hmf.tasks.Task;

final class HmsMissing {
    private HmsMissing() {
    }

    static <T> Task<T> task() {
        return Task.forException(new IllegalStateException("HMS Core is not available on this device"));
    }
}
