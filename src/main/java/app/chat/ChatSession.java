/*
 * Value types for a chat session: the visitor's contact details and policies, plus the analytics
 * screen the chat is on and the one where it began. Each type compares, hashes and prints all of
 * its fields in declaration order. Two objects built from equal values are therefore equal and
 * share a hash code.
 */
package app.chat;

import java.util.List;

import analytics.AnalyticsScreen;
import com.calnoto.type.PolicyType;
import kotlin.jvm.internal.Intrinsics;

public final class ChatSession {
    
    /**
     * May be null; the constructor only rejects a null currentScreen.
     */
    public final User user;
    public final AnalyticsScreen currentScreen;
    /**
     * Nullable; a null start screen adds 0 to hashCode.
     */
    public final AnalyticsScreen startScreen;
    
    public ChatSession(User user, AnalyticsScreen currentScreen, AnalyticsScreen startScreen) {
        Intrinsics.checkNotNullParameter(currentScreen, "currentScreen");
        this.user = user;
        this.currentScreen = currentScreen;
        this.startScreen = startScreen;
    }
    
    /**
     * Compares user with a null-safe equals, then the two screens; the first mismatch returns
     * false.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (!(object instanceof ChatSession)) {
                return false;
            } else {
                ChatSession other = (ChatSession) object;
                if (!Intrinsics.areEqual(this.user, other.user)) {
                    return false;
                } else if (this.currentScreen != other.currentScreen) {
                    return false;
                } else {
                    return this.startScreen == other.startScreen;
                }
            }
        }
    }
    
    public int hashCode() {
        int userHash = this.user.hashCode();
        // Chains with 31: a user hash of 5 and a currentScreen hash of 7 give (5*31+7)*31 = 5022,
        // and the start screen hash is added to that.
        int result = (userHash * 31 + this.currentScreen.hashCode()) * 31;
        AnalyticsScreen startScreen = this.startScreen;
        int startScreenHash;
        if (startScreen == null) {
            startScreenHash = 0;
        } else {
            startScreenHash = startScreen.hashCode();
        }
        
        return result + startScreenHash;
    }
    
    public String toString() {
        // String.valueOf prints "null" for absent fields instead of throwing.
        String userText = String.valueOf(this.user);
        String currentScreenText = String.valueOf(this.currentScreen);
        String startScreenText = String.valueOf(this.startScreen);
        StringBuilder builder = new StringBuilder("ChatSession(user=");
        builder.append(userText);
        builder.append(", currentScreen=");
        builder.append(currentScreenText);
        builder.append(", startScreen=");
        builder.append(startScreenText);
        builder.append(')');
        return builder.toString();
    }
    
    /**
     * Contact details and policies of the chatting visitor; every field may be null.
     */
    public static final class User {
        
        public final String emailAddress;
        public final String fullName;
        public final String phone;
        public final String claimNumber;
        /**
         * Compared with List.equals, so the same policies in a different order make two Users
         * unequal.
         */
        public final List<Policy> policies;
        
        public User(String emailAddress, String fullName, String phone, String claimNumber, List<Policy> policies) {
            this.emailAddress = emailAddress;
            this.fullName = fullName;
            this.phone = phone;
            this.claimNumber = claimNumber;
            this.policies = policies;
        }
        
        /**
         * Null-safe comparison field by field in declaration order; the first difference returns
         * false.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else {
                if (!(object instanceof User)) {
                    return false;
                } else {
                    User other = (User) object;
                    if (!Intrinsics.areEqual(this.emailAddress, other.emailAddress)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.fullName, other.fullName)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.phone, other.phone)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.claimNumber, other.claimNumber)) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.policies, other.policies);
                    }
                }
            }
        }
        
        public int hashCode() {
            // The email hash is multiplied by 31 here, before the name hash is added, which keeps
            // the chain ((((e*31+n)*31+p)*31+c)*31+l). Null fields count as 0, so a User with all
            // fields null hashes to 0.
            int emailHash = (this.emailAddress == null ? 0 : this.emailAddress.hashCode()) * 31;
            int nameHash = this.fullName == null ? 0 : this.fullName.hashCode();
            int phoneHash = this.phone == null ? 0 : this.phone.hashCode();
            int claimHash = this.claimNumber == null ? 0 : this.claimNumber.hashCode();
            int policiesHash = this.policies == null ? 0 : this.policies.hashCode();
            return ((((emailHash + nameHash) * 31 + phoneHash) * 31 + claimHash) * 31 + policiesHash);
        }
        
        public String toString() {
            String emailAddress = this.emailAddress;
            String fullName = this.fullName;
            String phone = this.phone;
            String claimNumber = this.claimNumber;
            List policies = this.policies;
            // Fields are appended as they are; a null field appears as the text null.
            StringBuilder builder = new StringBuilder("User(emailAddress=");
            builder.append(emailAddress);
            builder.append(", fullName=");
            builder.append(fullName);
            builder.append(", phone=");
            builder.append(phone);
            builder.append(", claimNumber=");
            builder.append(claimNumber);
            builder.append(", policies=");
            builder.append(policies);
            builder.append(')');
            return builder.toString();
        }
        
        /**
         * One policy, given by its number and type; both may be null.
         */
        public static final class Policy {
            public final String policyNumber;
            public final PolicyType policyType;
            
            public Policy(String policyNumber, PolicyType policyType) {
                this.policyNumber = policyNumber;
                this.policyType = policyType;
            }
            
            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                } else {
                    if (!(object instanceof Policy)) {
                        return false;
                    } else {
                        Policy other = (Policy) object;
                        if (!Intrinsics.areEqual(this.policyNumber, other.policyNumber)) {
                            return false;
                        } else {
                            // Types are compared by reference.
                            return this.policyType == other.policyType;
                        }
                    }
                }
            }
            
            public int hashCode() {
                int numberHash = this.policyNumber == null ? 0 : this.policyNumber.hashCode();
                // For example, a null number and null type give 0, and a number hashing to 2 with
                // a null type gives 62.
                return numberHash * 31 + (this.policyType == null ? 0 : this.policyType.hashCode());
            }
            
            public String toString() {
                String policyNumber = this.policyNumber;
                PolicyType policyType = this.policyType;
                StringBuilder builder = new StringBuilder("Policy(policyNumber=");
                builder.append(policyNumber);
                builder.append(", policyType=");
                builder.append(policyType);
                builder.append(')');
                return builder.toString();
            }
        }
    }
}
