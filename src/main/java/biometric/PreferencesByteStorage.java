/*
 * Stores byte arrays as Base64 strings in the private "auth" SharedPreferences file.
 */
package biometric;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesByteStorage implements BiometricStore {
    public final SharedPreferences preferences;

    public PreferencesByteStorage(Context context) {
        this.preferences = context.getSharedPreferences("auth", Context.MODE_PRIVATE);
    }

    @Override
    public byte[] read(String key) {
        // Flag 0 is Base64.DEFAULT on both read and write. A key never written falls back to the
        // default string, so read still returns an array instead of null.
        byte[] decode = Base64.decode(this.preferences.getString(key, ""), 0);
        Intrinsics.checkNotNullExpressionValue(decode, "decode(preferences.getSt\u2026key, \"\"), Base64.DEFAULT)");
        return decode;
    }

    @Override
    public void write(String key, byte[] value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = this.preferences;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "preferences");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putString(key, Base64.encodeToString(value, 0));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following read sees the value before the disk write finishes.
        editor.apply();
    }
}
