/*
 * Describes a GraphQL query with no variables that fetches one user profile, together with the
 * immutable types its response decodes into. The request is built from name, id and document, and
 * serializeVariables writes nothing because the query declares no variables. The response is
 * parsed by the adapter from adapter(), which hands the object to UserProfileAdapter and yields a
 * UserProfileData wrapping one UserProfileInfo. The query itself carries no state, so every
 * instance compares equal and all share one hash.
 */
package app.graphql.queries;

import app.graphql.adapters2.UserProfileAdapter;


import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Query;
import com.apollographql.apollo3.api.Operation;

import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;

public final class UserProfileQuery implements Query<UserProfileQuery.UserProfileData> {
    @Override
    public com.apollographql.apollo3.api.CompiledField rootField() {
        // Only the normalized cache reads the selections, and no cache is configured.
        return new com.apollographql.apollo3.api.CompiledField.Builder("data", new com.apollographql.apollo3.api.ObjectType.Builder("Query").build()).build();
    }

    @Override
    public String name() {
        return "UserProfile";
    }

    /**
     * Fixed operation identifier that accompanies the text from document(); the two are paired, so
     * editing the query text without changing this value leaves them describing different queries.
     */
    @Override
    public String id() {
        return "9eccb6b3cedfdda20e4efaee47b6f3a9e20326d35095454cd99921be465a2903";
    }

    @Override
    public String document() {
        // The seven selected fields map one to one onto the UserProfileInfo fields, in the same
        // order as its constructor parameters; with no declared variables there is nothing for
        // serializeVariables to write.
        return "query UserProfile { userprofile { emailAddress firstName greeting lastName phone showPaperlessModal paperlessPreferences } }";
    }

    @Override
    public void serializeVariables(com.apollographql.apollo3.api.json.JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        // Only rejects null arguments through the Kotlin checks, which throw; nothing is ever
        // written to the writer.
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    /**
     * Response parsing is delegated to UserProfileAdapter.INSTANCE inside an ObjectAdapter whose
     * second argument is false; a new wrapper is built on each call.
     */
    @Override
    public Adapter<UserProfileData> adapter() {
        // Wraps the data adapter via com.apollographql.apollo3.api.Adapters.BooleanAdapter with the arguments false and 1.
        return new com.apollographql.apollo3.api.ObjectAdapter<>(UserProfileAdapter.INSTANCE, false);
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by runtime class alone: with no fields, any two UserProfileQuery objects are
        // equal, while null or any other class gives false; hashCode below hashes the same class
        // object, so equal queries always hash alike.
        return other != null && Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(other.getClass()), Reflection.getOrCreateKotlinClass(UserProfileQuery.class));
    }

    @Override
    public int hashCode() {
        return Reflection.getOrCreateKotlinClass(UserProfileQuery.class).hashCode();
    }

    /**
     * Root of the decoded response; userprofile may be null, in which case hashCode returns 0 and
     * equals treats two nulls as equal.
     */
    public static final class UserProfileData implements Query.Data {
        public final UserProfileInfo userprofile;

        public UserProfileData(UserProfileInfo userProfileInfo) {
            this.userprofile = userProfileInfo;
        }

        @Override
        public String toString() {
            return new StringBuilder("Data(userprofile=").append(this.userprofile).append(')').toString();
        }

        @Override
        public int hashCode() {
            UserProfileInfo userProfileInfo = this.userprofile;
            if (userProfileInfo == null) {
                return 0;
            }
            return userProfileInfo.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UserProfileData)) {
                return false;
            }
            return Intrinsics.areEqual(this.userprofile, ((UserProfileData) other).userprofile);
        }
    }

    /**
     * Immutable holder of the seven profile fields, all nullable; showPaperlessModal is a boxed
     * Boolean, so it can be true, false or null.
     */
    public static final class UserProfileInfo {
        public final String emailAddress;
        public final String firstName;
        public final String greeting;
        public final String lastName;
        public final String paperlessPreferences;
        public final String phone;
        public final Boolean showPaperlessModal;

        public UserProfileInfo(String emailAddress, String firstName, String greeting, String lastName, String phone, Boolean showPaperlessModal, String paperlessPreferences) {
            this.emailAddress = emailAddress;
            this.firstName = firstName;
            this.greeting = greeting;
            this.lastName = lastName;
            this.phone = phone;
            this.showPaperlessModal = showPaperlessModal;
            this.paperlessPreferences = paperlessPreferences;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("Userprofile(emailAddress=");
            sb.append(this.emailAddress);
            sb.append(", firstName=");
            sb.append(this.firstName);
            sb.append(", greeting=");
            sb.append(this.greeting);
            sb.append(", lastName=");
            sb.append(this.lastName);
            sb.append(", phone=");
            sb.append(this.phone);
            sb.append(", showPaperlessModal=");
            sb.append(this.showPaperlessModal);
            sb.append(", paperlessPreferences=");
            return sb.append(this.paperlessPreferences).append(')').toString();
        }

        @Override
        public int hashCode() {
            // Folds the fields in constructor order as h = (h + fieldHash) * 31, with null
            // counting as 0, and adds the last field without a final multiply; e.g. all fields
            // null except showPaperlessModal = TRUE (hash 1231) gives (0 + 1231) * 31 = 38161. Int
            // overflow simply wraps.
            String emailAddress = this.emailAddress;
            int paperlessHash = 0;
            int upToEmail = (emailAddress == null ? 0 : emailAddress.hashCode()) * 31;
            String firstName = this.firstName;
            int upToFirstName = (upToEmail + (firstName == null ? 0 : firstName.hashCode())) * 31;
            String greeting = this.greeting;
            int upToGreeting = (upToFirstName + (greeting == null ? 0 : greeting.hashCode())) * 31;
            String lastName = this.lastName;
            int upToLastName = (upToGreeting + (lastName == null ? 0 : lastName.hashCode())) * 31;
            String phone = this.phone;
            int upToPhone = (upToLastName + (phone == null ? 0 : phone.hashCode())) * 31;
            Boolean showPaperlessModal = this.showPaperlessModal;
            int upToModal = (upToPhone + (showPaperlessModal == null ? 0 : showPaperlessModal.hashCode())) * 31;
            String paperlessPreferences = this.paperlessPreferences;
            if (paperlessPreferences != null) {
                paperlessHash = paperlessPreferences.hashCode();
            }
            return upToModal + paperlessHash;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UserProfileInfo)) {
                return false;
            }
            UserProfileInfo userProfileInfo = (UserProfileInfo) other;
            // Compares every field with null-safe equality, so two nulls match; it covers the same
            // seven fields as hashCode, which keeps equal objects at equal hashes.
            if (!Intrinsics.areEqual(this.emailAddress, userProfileInfo.emailAddress) || !Intrinsics.areEqual(this.firstName, userProfileInfo.firstName) || !Intrinsics.areEqual(this.greeting, userProfileInfo.greeting) || !Intrinsics.areEqual(this.lastName, userProfileInfo.lastName) || !Intrinsics.areEqual(this.phone, userProfileInfo.phone) || !Intrinsics.areEqual(this.showPaperlessModal, userProfileInfo.showPaperlessModal) || !Intrinsics.areEqual(this.paperlessPreferences, userProfileInfo.paperlessPreferences)) {
                return false;
            }
            return true;
        }
    }
}
