/*
 * LoginCommand carrying a username, a password and a BiometricConfig, with equality, hashing and
 * toString over all three. EncryptPromptLambda builds it from the view model's current input.
 */
package login;

import biometric.BiometricConfig;

import kotlin.jvm.internal.Intrinsics;

public final class EncryptPrompt extends LoginCommand {

    public final String username;
    public final String password;
    public final BiometricConfig config;

    public EncryptPrompt(String username, String password, BiometricConfig config) {
        super();
        // Only config is checked for null here; username and password are stored as passed.
        Intrinsics.checkNotNullParameter(config, "config");
        this.username = username;
        this.password = password;
        this.config = config;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EncryptPrompt)) {
            return false;
        }
        EncryptPrompt encryptPrompt = (EncryptPrompt) obj;
        // Fields are compared with Intrinsics.areEqual, which accepts nulls, in the same order the
        // hash uses them.
        if (!Intrinsics.areEqual(this.username, encryptPrompt.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, encryptPrompt.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.config, encryptPrompt.config)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is ((username * 31) + password) * 31 + config; for username "a" (97) and password
        // "b" (98), the part before config is (3007 + 98) * 31 = 96255.
        int hash = ((this.username.hashCode() * 31) + this.password.hashCode()) * 31;
        return this.config.hashCode() + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EncryptPrompt(username=");
        builder.append(this.username);
        builder.append(", password=");
        builder.append(this.password);
        builder.append(", config=");
        builder.append(this.config);
        builder.append(')');
        return builder.toString();
    }
}
