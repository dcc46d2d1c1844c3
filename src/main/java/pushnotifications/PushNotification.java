/*
 * Wraps a push message's string key/value data and reads the title, body and flags from it. It can
 * be parcelled, as AndroidPushNotifier does into intent extras, and rebuilt by
 * PushNotificationCreator. Equality and hash code depend only on the data map.
 */
package pushnotifications;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PushNotification implements Parcelable {
    public final Map<String, String> data;
    public static final Parcelable.Creator<PushNotification> CREATOR;

    /**
     * A missing key gives an empty string.
     */
    public final String getTitle() {
        String title = this.data.getOrDefault("title", "");
        return title;
    }

    public final String getBody() {
        String body = this.data.getOrDefault("body", "");
        return body;
    }

    /**
     * Both title and body are passed through StringsKt.isBlank, and both results must hold.
     */
    public final boolean isDisplayable() {
        // A title of "  " with no body returns true; a title of "Hi" makes it false.
        return StringsKt.isBlank(this.getTitle()) && StringsKt.isBlank(this.getBody());
    }

    public final boolean isCmtPush() {
        // Either marker key counts, whatever its value.
        return this.data.containsKey("cmt-push") || this.data.containsKey("cmt-anomaly-push");
    }

    public PushNotification(Map<String, String> data) {
        super();
        this.data = data;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the entry count, then each key followed by its value. createFromParcel must read them
     * back in exactly this order.
     */
    public void writeToParcel(Parcel out, int flags) {
        Map<String, String> entries = this.data;
        out.writeInt(entries.size());
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
        }
    }

    public String toString() {
        return "PushNotification(data=" + this.data + ')';
    }

    public int hashCode() {
        return this.data.hashCode();
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof PushNotification)) {
            return false;
        } else {
            PushNotification other = (PushNotification)o;
            return Intrinsics.areEqual(this.data, other.data);
        }
    }

    static {
        CREATOR = new PushNotificationCreator();
    }

    public static final class PushNotificationCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            // The count read first sets how many key/value pairs follow. LinkedHashMap keeps them
            // in the order they were written.
            int size = parcel.readInt();
            LinkedHashMap<String, String> data = new LinkedHashMap<>(size);

            for(int i = 0; i != size; ++i) {
                String key = parcel.readString();
                String value = parcel.readString();
                data.put(key, value);
            }
            return new PushNotification(data);
        }

        @Override
        public Object[] newArray(int size) {
            return new PushNotification[size];
        }
    }
}
