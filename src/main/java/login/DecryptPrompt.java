/*
 * Immutable LoginCommand carrying a username and a BiometricConfig, both required to be non-null.
 * It behaves as a value object, with equality, hashing and text built from exactly these two
 * fields.
 */
package login;

import biometric.BiometricConfig;

import kotlin.jvm.internal.Intrinsics;

public final class DecryptPrompt extends LoginCommand {

    public final String username;
    public final BiometricConfig config;

    public DecryptPrompt(String username, BiometricConfig config) {
        super();
        // Null username or config is rejected here, which lets hashCode call hashCode on both
        // without a null check.
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(config, "config");
        this.username = username;
        this.config = config;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DecryptPrompt)) {
            return false;
        }
        DecryptPrompt decryptPrompt = (DecryptPrompt) obj;
        if (!Intrinsics.areEqual(this.username, decryptPrompt.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.config, decryptPrompt.config)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as username times 31 plus config; a username of "a" (hash 97)
        // contributes 3007 before the config hash is added.
        return this.config.hashCode() + (this.username.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DecryptPrompt(username=");
        builder.append(this.username);
        builder.append(", config=");
        builder.append(this.config);
        builder.append(')');
        return builder.toString();
    }
}
