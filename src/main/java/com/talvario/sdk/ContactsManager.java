/*
 * Loads device contacts that have email addresses and/or phone numbers on a background thread and
 * publishes them as SimpleContacts. loadContacts starts a LoadContactsTask, which queries the
 * contacts provider for the email table, the phone table or both kinds from the data table,
 * depending on the two flags. The task walks rows sorted by display name and merges consecutive
 * rows with the same contact id into one contact via addContact, which applies the same
 * emailsOnly/phonesOnly rules to drop contacts lacking the wanted data. The finished list is
 * stored in the contacts field, then posted to the event bus and to the optional callback.
 */
package com.talvario.sdk;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Patterns;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.PhoneNumber;
import com.talvario.sdk.types.SimpleContact;
import com.talvario.sdk.types.SimpleContacts;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * To load contacts.
 */
@Deprecated
public class ContactsManager extends AbstractManager
{
    /**
     * Projection for the email-only and phone-only queries; run looks each column up by name, so
     * the order here does not matter.
     */
    public static final String[] CONTACT_PROJECTION = new String[]{
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.CommonDataKinds.Email.ADDRESS,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TYPE,
            ContactsContract.CommonDataKinds.Contactables.DATA7};

    /**
     * Null until the first load finishes; each completed load replaces it from the loader thread.
     */
    public SimpleContacts contacts = null;

    /**
     * Reset by every run to the lookup-key column of that run's cursor.
     */
    public int lookupColumnIndex = -1;

    /**
     * Projection for the combined query. DATA1 holds the email address or phone number depending
     * on MIMETYPE, DATA2 is read as the phone type and DATA7 as the account type.
     */
    public String[] dataProjection = new String[]{
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.DATA1,
            ContactsContract.Data.DATA2,
            ContactsContract.Data.DATA7,
            ContactsContract.Data.LOOKUP_KEY
    };

    public ContactsManager(Model theModel) {
        super(theModel);
    }

    // Static helper methods
    public static void addContactTo(ContactsManager contactsManager, List<String> emails, List<PhoneNumber> phones, boolean emailsOnly, boolean phonesOnly,
                                    String name, String key, String data7, SimpleContacts list) {
        contactsManager.addContact(emails, phones, emailsOnly, phonesOnly, name, key, data7, list);
    }

    /**
     * Without a callback the result arrives only through the event bus and the contacts field.
     */
    public void loadContacts(boolean emailsOnly, boolean phonesOnly, String exclusionFilter) {
        loadContacts(emailsOnly, phonesOnly, exclusionFilter, null);
    }

    /**
     * The emails and phones lists are shared buffers filled by the row loop; this method consumes
     * and empties them. With both flags false or both true, a contact is kept if it has any email
     * or phone; with emailsOnly alone, a contact with only phones is skipped.
     */
    private void addContact(List<String> emails, List<PhoneNumber> phones, boolean emailsOnly,
                            boolean phonesOnly, String name, String contactId, String accountType, SimpleContacts contacts) {
        if (emails.isEmpty() && phones.isEmpty()) {
            CLog.v("ContactsManager", "skipping contact last Contact: no email or phone");
        } else if (emailsOnly && !phonesOnly && emails.isEmpty()) {
            CLog.v("ContactsManager", "skipping contact last Contact: no email");
        } else if (phonesOnly && !emailsOnly && phones.isEmpty()) {
            CLog.v("ContactsManager", "skipping contact last Contact: no phone");
        } else if (phonesOnly && emailsOnly && phones.isEmpty() && emails.isEmpty()) {
            CLog.v("ContactsManager", "skipping contact last Contact: no phone or email");
        } else {
            CLog.v("ContactsManager", new StringBuilder("Adding contact: last Contact")
                    .append(" emails: ").append(emails.toString())
                    .append(" phones: ").append(phones.toString()).toString());

            // Copy the email and phone lists, then empty for the next Contact
            SimpleContact contact = new SimpleContact(name, contactId, new ArrayList<String>(emails), new ArrayList<PhoneNumber>(phones), accountType);
            contacts.add(contact);
        }

        // Empty lists for next contact
        emails.clear();
        phones.clear();
    }

    public void loadContacts(boolean emailsOnly, boolean phonesOnly,
                             String exclusionFilter, Callback<SimpleContacts> callback) {
        // Each call starts its own thread; overlapping calls run in parallel, and whichever
        // finishes last leaves its list in the contacts field.
        new Thread(new LoadContactsTask(emailsOnly, phonesOnly, exclusionFilter, callback)).start();
    }

    public class LoadContactsTask implements Runnable {
        public final boolean emailsOnly;
        public final boolean phonesOnly;
        public final String exclusionFilter;
        public final Callback<SimpleContacts> callback;
        /**
         * Bound to mimetypeArgs to keep only email and phone rows of the data table.
         */
        public String mimetypeSelection = "mimetype in (?, ?)";
        public String[] mimetypeArgs = new String[]{
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
        };

        public LoadContactsTask(boolean emailsOnly, boolean phonesOnly,
                                String exclusionFilter, Callback<SimpleContacts> callback) {
            this.emailsOnly = emailsOnly;
            this.phonesOnly = phonesOnly;
            this.exclusionFilter = exclusionFilter;
            this.callback = callback;
        }

        @Override
        public void run() {
            CLog.v("ContactsManager", "LoadContactsTask");

            Uri contentUri = ContactsContract.Contacts.CONTENT_URI;

            ContentResolver contentResolver = model.getContext().getContentResolver();

            Cursor cursor;
            // For example, emailsOnly=true and phonesOnly=false queries the email table for rows
            // with a non-empty display name; equal flags query the data table with no display-name
            // filter.
            if (emailsOnly && !phonesOnly) {
                cursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, CONTACT_PROJECTION, "((display_name NOTNULL) AND (display_name != '' ))", null, ContactsContract.Data.DISPLAY_NAME);
            } else if (!emailsOnly && phonesOnly) {
                cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, CONTACT_PROJECTION, "((display_name NOTNULL) AND (display_name != '' ))", null, ContactsContract.Data.DISPLAY_NAME);
            } else {
                cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, dataProjection, mimetypeSelection, mimetypeArgs, ContactsContract.Data.DISPLAY_NAME);
            }

            // The -1 sentinel means no contact has been seen yet, so the first row does not flush
            // an empty contact.
            int previousContactId = -1;
            String previousName = "";
            String previousLookupKey = "";
            String contactAccountType = "";
            // Spans all contacts, so an address kept for one contact is not added to any later
            // contact.
            Set<String> emailAddressNoDups = new HashSet<String>();

            SimpleContacts contacts = new SimpleContacts();

            // A null cursor still ends with an empty list being stored and posted.
            if (cursor != null) {
                try {
                    int idColumnIndex = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
                    int nameColumnIndex = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
                    int emailColumnIndex = cursor.getColumnIndex(ContactsContract.Data.DATA1);
                    cursor.getColumnIndex(ContactsContract.Data.DATA1);
                    int phoneTypeColumnIndex  = cursor.getColumnIndex(ContactsContract.Data.DATA2);
                    int accountTypeColumnIndex = cursor.getColumnIndex(ContactsContract.Data.DATA7);
                    lookupColumnIndex = cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY);

                    List<String> emailAddresses = new ArrayList<String>();
                    List<PhoneNumber> phoneNumbers = new ArrayList<PhoneNumber>();

                    String email;
                    boolean shouldAddEmail;
                    boolean shouldAddPhone;
                    int currentId;
                    int currentPhoneType;
                    String currentLookupKey;
                    String currentName;

                    while (cursor.moveToNext()) {
                        currentId = cursor.getInt(idColumnIndex);
                        email = cursor.getString(emailColumnIndex);

                        if (email != null) {
                            // The same value is matched against both patterns; when it passes the
                            // email check it is treated as an email and never as a phone.
                            shouldAddEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches();
                            shouldAddPhone = Patterns.PHONE.matcher(email).matches();
                        } else {
                            shouldAddEmail = false;
                            shouldAddPhone = false;
                        }
                        currentPhoneType = cursor.getInt(phoneTypeColumnIndex);
                        currentLookupKey = cursor.getString(lookupColumnIndex);
                        currentName = cursor.getString(nameColumnIndex);

                        // Grouping relies on all rows of one contact being adjacent in the
                        // display-name order; a change of id flushes the gathered data under the
                        // previous contact's name and lookup key.
                        if (previousContactId != currentId &&
                                (previousContactId != -1)) {
                            addContact(emailAddresses, phoneNumbers, emailsOnly, phonesOnly, previousName, previousLookupKey, contactAccountType, contacts);
                        }

                        // Read after the previous contact is flushed, so the flushed contact gets its own rather than
                        // this row's account type.
                        contactAccountType = cursor.getString(accountTypeColumnIndex);

                        // Values that are null, blank after removing spaces, or that contain
                        // exclusionFilter are ignored; a null filter excludes nothing.
                        if ((email != null) && (!email.replace(" ", "").isEmpty())
                                && (exclusionFilter == null || !email.contains(exclusionFilter))) {
                            if (shouldAddEmail && !emailAddresses.contains(email)) {
                                // Only add one if same email is in more than one contact
                                if (!emailAddressNoDups.contains(email)) {
                                    emailAddresses.add(email);
                                    emailAddressNoDups.add(email);
                                }
                            } else if (shouldAddPhone && !phoneNumbers.contains(email)) {
                                // the same data column holds the phone number
                                phoneNumbers.add(new PhoneNumber(email, currentPhoneType));
                            }
                        }

                        // Remembered so that the next id change can flush this contact with the
                        // right name and key.
                        previousContactId = currentId;
                        previousName = currentName;
                        previousLookupKey = currentLookupKey;
                    }
                    // For the last contact
                    addContact(emailAddresses, phoneNumbers, emailsOnly, phonesOnly, previousName, previousLookupKey, contactAccountType, contacts);
                } finally {
                    cursor.close();
                }
            }

            synchronized (this) {
                ContactsManager.this.contacts = contacts;
            }

            // The bus post happens on every run and the callback only when one was given; both run
            // on the loader thread.
            BusProvider.getInstance().post(ContactsManager.this.contacts);
            if (callback != null) {
                callback.post(ContactsManager.this.contacts);
            }
        }
    }

}
