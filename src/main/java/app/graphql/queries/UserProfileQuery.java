package app.graphql.queries;

import app.graphql.adapters2.UserProfileAdapter;

import android.support.v4.media.b_2;

import i4.Adapter;
import i4.Adapters;
import i4.CustomScalarAdapters;
import i4.Query;
import i4.y;

import m4.JsonWriter;

import n3.Intrinsics;

import zi.Reflection;

/**
 * Query for the "UserProfile" operation. It has no variables, so every instance asks the same
 * thing and all instances compare equal.
 */
public final class UserProfileQuery implements Query<UserProfileQuery.UserProfileData> {
    @Override
    public String name() {
        return "UserProfile";
    }

    @Override
    public String c() {
        // Fixed hash sent as this operation's id. It must change whenever the document text below
        // changes, or the two will no longer match.
        return "9eccb6b3cedfdda20e4efaee47b6f3a9e20326d35095454cd99921be465a2903";
    }

    @Override
    public String d() {
        // The field order in this text does not have to match the constructor order of
        // UserProfileInfo, because the adapter maps fields by name.
        return "query UserProfile { userprofile { emailAddress firstName greeting lastName phone showPaperlessModal paperlessPreferences } }";
    }

    @Override
    public void a(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.f(writer, "writer");
        Intrinsics.f(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public Adapter<UserProfileData> b() {
        // Wraps the data adapter via Adapters.d with the arguments false and 1.
        return Adapters.d(UserProfileAdapter.INSTANCE, false, 1);
    }

    @Override
    public boolean equals(Object other) {
        // Equality depends only on the runtime class, which fits a query with no state. Any
        // non-null UserProfileQuery equals any other.
        return other != null && Intrinsics.b(Reflection.a(other.getClass()), Reflection.a(UserProfileQuery.class));
    }

    @Override
    public int hashCode() {
        // Hashes the class alone so that it stays consistent with equals.
        return Reflection.a(UserProfileQuery.class).hashCode();
    }

    /**
     * Holds the response root. A null userprofile hashes to 0 and equals another null.
     */
    public static final class UserProfileData implements y.a_2 {
        public final UserProfileInfo userprofile;

        public UserProfileData(UserProfileInfo userProfileInfo) {
            this.userprofile = userProfileInfo;
        }

        @Override
        public String toString() {
            return b_2.c("Data(userprofile=").append(this.userprofile).append(')').toString();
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
            return Intrinsics.b(this.userprofile, ((UserProfileData) other).userprofile);
        }
    }

    /**
     * Profile fields as returned. Every field may be null, and both hashCode and equals treat null
     * as a legal value.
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
            StringBuilder sb = b_2.c("Userprofile(emailAddress=");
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
            return b_2.a(sb, this.paperlessPreferences, ')');
        }

        /**
         * The usual 31-multiplier hash built in field order, with null counted as 0. For example,
         * if only phone is non-null with hash h, the result is h*31*31 from the two later steps.
         * Reordering the steps changes the hash values but keeps them consistent with equals.
         */
        @Override
        public int hashCode() {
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
            if (!Intrinsics.b(this.emailAddress, userProfileInfo.emailAddress) || !Intrinsics.b(this.firstName, userProfileInfo.firstName) || !Intrinsics.b(this.greeting, userProfileInfo.greeting) || !Intrinsics.b(this.lastName, userProfileInfo.lastName) || !Intrinsics.b(this.phone, userProfileInfo.phone) || !Intrinsics.b(this.showPaperlessModal, userProfileInfo.showPaperlessModal) || !Intrinsics.b(this.paperlessPreferences, userProfileInfo.paperlessPreferences)) {
                return false;
            }
            return true;
        }
    }
}
