/*
 * A ConfigSource whose answers all come from one AppData protobuf message. The message is parsed
 * from an InputStream when the object is constructed. After that, each getter delegates to an
 * accessor of the parsed message. The tri-state and user-identifier getters first check a guard
 * accessor before they read a nested value.
 */
package config;

import com.heapanalytics.android.buildtime.BuildtimeDataProtos$AppData;

import java.io.InputStream;

/** A configuration source that reads the AppData object from a serialized protobuf. */
public class BuildtimeProtoConfig extends ConfigSource {

    public final BuildtimeDataProtos$AppData appData;

    public BuildtimeProtoConfig(InputStream input) {
        // The stream is consumed once, here; later getters read only the parsed message and never
        // touch the stream again.
        this.appData = BuildtimeDataProtos$AppData.L(input); // parses the AppData message from the stream
    }

    @Override
    public boolean hasUserIdentifier() {
        return appData.I();
    }

    @Override
    public boolean isAdvertiserIdCaptured() {
        return appData.D();
    }

    @Override
    public TriState captureAndroidId() {
        // When the guard is false the result is UNSET, not FALSE, so callers can tell "not
        // configured" apart from an explicit false.
        if (!appData.K()) {
            return TriState.UNSET;
        } else if (appData.E().C()) {
            return TriState.TRUE;
        } else {
            return TriState.FALSE;
        }
    }

    @Override
    public boolean isTextCaptureDisabled() {
        return appData.F();
    }

    @Override
    public String userIdentifier() {
        // Returns null instead of reading the nested value when the guard accessor is false.
        return appData.J() ? appData.B().C() : null;
    }

    @Override
    public String buildConfigPackageName() {
        return appData.C();
    }

    @Override
    public boolean isDebugBuild() {
        return appData.G();
    }

    @Override
    public String libraryVersion() {
        return appData.H();
    }
}
