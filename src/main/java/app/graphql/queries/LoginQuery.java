/*
 * Defines a GraphQL query that sends a username and password and reads back a login result holding
 * a user id and a token. Both variables are required: the constructor rejects null, and
 * serializeVariables always writes them as JSON strings, username first and then password.
 * adapter() parses the reply through LoginAdapter into LoginData, which holds a Login. Queries
 * compare and hash by both credentials.
 */
package app.graphql.queries;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Operation;
import com.apollographql.apollo3.api.Query;

import app.graphql.adapters2.LoginAdapter;

import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

public final class LoginQuery implements Query<LoginQuery.LoginData> {
    public final String username;

    public final String password;

    /**
     * Throws before assigning anything if either argument is null, so equals, hashCode and
     * serializeVariables can rely on both fields being set.
     */
    public LoginQuery(String username, String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        this.username = username;
        this.password = password;
    }

    @Override
    public com.apollographql.apollo3.api.CompiledField rootField() {
        // Only the normalized cache reads the selections, and no cache is configured.
        return new com.apollographql.apollo3.api.CompiledField.Builder("data", new com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build();
    }

    @Override
    public String name() {
        return "Login";
    }

    @Override
    public String id() {
        return "61618161a35ea178553ad0ac3101c51661487a201d27621d051829dedbec54a7";
    }

    @Override
    public String document() {
        // Both variables are declared String!, so they must always be sent, which
        // serializeVariables does.
        return "query Login($username: String!, $password: String!) { login(username: $username, password: $password) { userId token } }";
    }

    @Override
    public void serializeVariables(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The name must be written before its value so that StringAdapter's JSON string lands
        // under the right key.
        writer.name("username");
        Adapter<String> stringAdapter = (Adapter<String>) com.apollographql.apollo3.api.Adapters.StringAdapter;
        String username = this.username;
        stringAdapter.toJson(writer, customScalarAdapters, username);
        writer.name("password");
        ((Adapter<String>) com.apollographql.apollo3.api.Adapters.StringAdapter).toJson(writer, customScalarAdapters, this.password);
    }

    @Override
    public Adapter<LoginData> adapter() {
        // The raw casts skip the generic check, so LoginAdapter must yield LoginData at run time;
        // false means the object is read without buffering it first.
        return (Adapter)new com.apollographql.apollo3.api.ObjectAdapter<>((Adapter)LoginAdapter.INSTANCE, false);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoginQuery)) {
            return false;
        } else {
            LoginQuery that = (LoginQuery)other;
            // Both fields must match, each compared with null-safe equality.
            if (!Intrinsics.areEqual(this.username, that.username)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.password, that.password);
            }
        }
    }

    @Override
    public int hashCode() {
        // The username hash times 31 plus the password hash: hashes 3 and 4 give 3*31+4 = 97.
        int result = this.username.hashCode() * 31;
        return this.password.hashCode() + result;
    }

    @Override
    public String toString() {
        return "LoginQuery(username=" + this.username + ", password=" + this.password + ')';
    }

    /**
     * Root of the parsed response, wrapping the login result.
     */
    public static final class LoginData implements Query.Data {
        public final Login login;

        public LoginData(Login login) {
            this.login = login;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LoginData)) {
                return false;
            } else {
                LoginData that = (LoginData)other;
                return Intrinsics.areEqual(this.login, that.login);
            }
        }

        public int hashCode() {
            return this.login.hashCode();
        }

        public String toString() {
            return "Data(login=" + this.login + ')';
        }
    }

    /**
     * Login result; token may be null, which hashCode counts as 0.
     */
    public static final class Login {
        public final String userId;
        public final String token;

        public Login(String userId, String token) {
            this.userId = userId;
            this.token = token;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Login)) {
                return false;
            } else {
                Login that = (Login)other;
                if (!Intrinsics.areEqual(this.userId, that.userId)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.token, that.token);
                }
            }
        }

        public int hashCode() {
            // A userId hash of 2 with a null token gives 2*31+0 = 62.
            int result = this.userId.hashCode();
            result = result * 31 + (this.token == null ? 0 : this.token.hashCode());
            return result;
        }

        public String toString() {
            return "Login(userId=" + this.userId + ", token=" + this.token + ')';
        }
    }
}
