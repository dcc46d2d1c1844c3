/*
 * A ConfigSource filled once, in its constructor, by looking up named bool and string resources in
 * the app's own package. Missing resources fall back to defaults: strings become null, booleans
 * become false, and the Android ID setting becomes TriState.UNSET. The user identifier and
 * debug-build answers are not read from resources at all; they are fixed at null and false.
 */
package config;

import android.content.Context;

/** A configuration source that reads its values from the app's Android resources. */
public class ResourceConfig extends ConfigSource {

    /**
     * These public fields are set once by the constructor and returned as they are by the matching
     * getters.
     */
    public String buildConfigPackageName;
    public boolean captureAdvertiserId;
    public TriState captureAndroidId;
    public String libraryVersion;
    public boolean textCaptureDisabled;

    public ResourceConfig(Context context) {
        this.buildConfigPackageName =
                readStringResource(context, "com.heapanalytics.android.buildConfigPkgName");
        this.captureAdvertiserId =
                readBooleanResource(context, "com.heapanalytics.android.captureAdvertiserId");

        // read com.heapanalytics.android.captureAndroidId as a tri-state
        int id =
                context.getResources()
                        .getIdentifier(
                                "com.heapanalytics.android.captureAndroidId",
                                "bool",
                                context.getPackageName());
        // getIdentifier returns 0 when no bool resource with that name exists. An absent resource
        // therefore maps to UNSET instead of FALSE.
        if (id == 0) {
            this.captureAndroidId = TriState.UNSET;
        } else {
            this.captureAndroidId = context.getResources().getBoolean(id) ? TriState.TRUE : TriState.FALSE;
        }

        this.libraryVersion =
                readStringResource(context, "com.heapanalytics.android.libraryVersion");
        this.textCaptureDisabled =
                readBooleanResource(context, "com.heapanalytics.android.disableTextCapture");
    }

    /**
     * Returns false both when the resource is missing and when it is set to false. Callers cannot
     * tell these cases apart, which is why captureAndroidId is resolved separately.
     */
    public static boolean readBooleanResource(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "bool", context.getPackageName());
        return id != 0 && context.getResources().getBoolean(id);
    }

    /**
     * Returns null when no string resource with that name exists in the app's package.
     */
    public static String readStringResource(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id == 0) {
            return null;
        } else {
            return context.getResources().getString(id);
        }
    }

    @Override
    public boolean hasUserIdentifier() {
        // Resources never supply a user identifier, so this is false and userIdentifier returns
        // null.
        return false;
    }

    @Override
    public boolean isAdvertiserIdCaptured() {
        return this.captureAdvertiserId;
    }

    @Override
    public TriState captureAndroidId() {
        return this.captureAndroidId;
    }

    @Override
    public boolean isTextCaptureDisabled() {
        return this.textCaptureDisabled;
    }

    @Override
    public String userIdentifier() {
        return null;
    }

    @Override
    public String buildConfigPackageName() {
        return this.buildConfigPackageName;
    }

    @Override
    public boolean isDebugBuild() {
        // Fixed at false; resources are not consulted for the debug flag.
        return false;
    }

    @Override
    public String libraryVersion() {
        return this.libraryVersion;
    }
}
