/*
 * Authorizes a Bluetooth tag through a TagSynchronousAccess. readChallenge reads a 16-byte
 * challenge plus a flags byte from the auth characteristic and passes both to the access object.
 * authorizeTag completes early when the tag is already authorized or needs no authorization.
 * Otherwise it loads the stored session keys and tries both key slots, then asks the server for
 * instructions and a key, for up to two rounds. installSessionKey writes the two instructions,
 * stores the key in TagDb, and retries the key slots. Results reach an RxJava emitter as
 * completion or as an AuthorizeException, and authorizeAsync runs the flow on the io scheduler.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.util.Base64;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.TagAuthorizationRequest;
import com.talvario.sdk.internal.types.TagAuthorizationResponse;
import com.talvario.sdk.internal.types.TagInstruction;
import com.talvario.sdk.internal.types.TagSessionKey;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import java.util.Arrays;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
/**
 * Performs tag authorization. Blocks while talking to the tag, so it must not run on the UI
 * thread.
 */
class TagAuthorizer {

  /**
   * Carries only an AuthorizeResult, with no message, so observers read result to learn why
   * authorization failed.
   */
  public static class AuthorizeException extends Exception {

    private static final long serialVersionUID = 543829492L;

    public final AuthorizeResult result;

    public AuthorizeException(AuthorizeResult result) {
      this.result = result;
    }

    public AuthorizeResult getResult() {
      return result;
    }
  }

  /**
   * FAIL_MISSING_CHALLENGE means two challenge reads failed, FAIL_SERVER_REJECTION means the
   * server returned no response without a network failure, and FAIL_MISC means every server round
   * was used up.
   */
  public enum AuthorizeResult {
    FAIL_MISSING_CHALLENGE,
    FAIL_SERVER_REJECTION,
    FAIL_MISC
    ;
  }

  /**
   * Shared by all instances; it only numbers log tags.
   */
  private static int instanceCounter = 0;
  private final Context context;
  private final String address;
  private final BluetoothGattCharacteristic authCharacteristic; // auth characteristic
  private final TagSynchronousAccess synchronousAccess;
  private final String logTag;
  private final TagDb tagDb;

  /**
   * Synchronized so that concurrent constructors get distinct ids; the first id is 0.
   */
  private static synchronized int nextInstanceId() {
    return instanceCounter++;
  }

  /**
   * Tries each key slot on the tag in turn until one authorizes it.
   *
   * @return true if the tag was authorized
   */
  private boolean authorizeWithEachKey() {
    CLog.i(logTag, "Authorize tag: try each key");

    // Slots 0 and 1 are each selected with authKey, followed by a fresh challenge read, and the
    // first slot for which isTagAuthorized is true wins.
    for (int i = 0; i < 2; i++) {
      synchronousAccess.authKey(i, authCharacteristic);
      readChallenge(); // re-read challenge
      if (synchronousAccess.isTagAuthorized()) {
        CLog.i(logTag, "Tag authorized with key " + i);
        return true;
      }
      CLog.i(logTag, "Failed to authorize tag with key " + i);
    }

    CLog.i(logTag, "Tag not authorized");
    // Deauthorizes only after both slots have failed.
    synchronousAccess.deauth();
    return false;
  }

  /**
   * Runs {@link #authorizeTag} in the background and reports the result to the observer.
   * Network communication is performed if the tag must be authorized, with an optional session
   * key being installed.
   */
  public void authorizeAsync(Observer<Void> observer) {
    // The method reference adapts authorizeTag to ObservableOnSubscribe. The Observable emits no
    // items and only completes or errors, so the observer sees onComplete or an
    // AuthorizeException.
    ObservableOnSubscribe onSubscribe = this::authorizeTag;
    // subscribeOn(io) keeps the blocking tag and network calls off the caller's thread, and the
    // observer is called back on the ConcurrentUtils scheduler.
    Observable.create(onSubscribe)
        .subscribeOn(Schedulers.io())
        .observeOn(ConcurrentUtils.getScheduler())
        .subscribe(observer);
  }

  public TagAuthorizer(Context context, String address,
      BluetoothGattCharacteristic authCharacteristic, TagSynchronousAccess synchronousAccess) {
    // Convenience form that uses the TagDb returned by TagDb.get(context).
    this(context, address, authCharacteristic, synchronousAccess, TagDb.get(context));
  }

  public List<TagSessionKey> getSessionKeys() {
    return tagDb.getSessionKeys(address);
  }

  public TagAuthorizer(Context context, String address,
      BluetoothGattCharacteristic authCharacteristic, TagSynchronousAccess synchronousAccess,
      TagDb tagDb) {
    this.context = context;
    this.address = address;
    this.authCharacteristic = authCharacteristic;
    this.synchronousAccess = synchronousAccess;
    this.tagDb = tagDb;
    int id = nextInstanceId();
    // Requires an address of at least five characters. For example, an address ending in AB:CD
    // with id 3 gives the log tag TagAuth-AB:CD-3.
    this.logTag = ("TagAuth-" + address
        .substring(address.length() - 5) + "-" + id);
  }

  /**
   * Authorizes the tag, asking the server for a session key if needed, and completes or fails the
   * emitter accordingly.
   */
  public void authorizeTag(ObservableEmitter<Void> callback) {
    // The read also hands the challenge and flags to synchronousAccess before any authorization
    // check runs.
    byte[] challenge = readChallenge();
    CLog.i(logTag, "Tag challenge read");

    if (synchronousAccess.isTagAuthorized()) {
      CLog.i(logTag, "Tag already authorized");
      callback.onComplete();
      return;
    }

    if (!synchronousAccess.isTagAuthorizationRequired()) {
      CLog.i(logTag, "Auth not required");
      callback.onComplete();
      return;
    }

    // A missing challenge gets one retry after a one-second pause; a second miss fails with
    // FAIL_MISSING_CHALLENGE.
    if (challenge == null) {
      CLog.w(logTag, "Failed to read challenge - retry");
      try {
        Thread.sleep(1000);
      } catch (Exception e) {
        CLog.i(logTag, "Exception in sleep");
      }
      challenge = readChallenge();
      if (challenge == null) {
        CLog.i(logTag, "Authorize tag: Missing challenge");
        callback.onError(new AuthorizeException(AuthorizeResult.FAIL_MISSING_CHALLENGE));
        return;
      }
    }

    List sessionKeys = this.getSessionKeys();
    CLog.v(logTag, "authorizeTag: setSessionKeys " + sessionKeys);
    // Stored keys are given to synchronousAccess only when TagDb returned a list.
    if (sessionKeys != null) {
      synchronousAccess.setSessionKeys(sessionKeys);
    }

    // Locally stored keys are tried before any network call; the server is contacted only if
    // neither slot works.
    if (authorizeWithEachKey()) {
      callback.onComplete();
      return;
    }

    // Up to two server rounds run, each with a freshly read challenge, and a null challenge skips
    // its round. If a response arrives but the key install fails, the next round runs. With no
    // response, a network failure retries, and any other status fails at once with
    // FAIL_SERVER_REJECTION.
    for (int i = 0; i < 2; i++) {
      challenge = readChallenge();
      if (challenge == null) {
        CLog.w(logTag, "Unable to read challenge on attempt " + i);
        continue;
      }

      TagAuthorizationRequest req =
          new TagAuthorizationRequest(address, challenge);
      AppServerTagAuthorizeTask task =
          new AppServerTagAuthorizeTask(
              context, req);
      NetworkResultStatus status = task.makeRequest();

      TagAuthorizationResponse response = task.getResponse();

      if (response != null) {
        if (installSessionKey(response.getSessionKey(), response.instructions)) {
          callback.onComplete();
          return;
        }
      } else if (status != NetworkResultStatus.NETWORK_FAILURE) {
        // server error
        CLog.e(logTag, "Tag refused by server during authorize_tag call.");
        callback.onError(new AuthorizeException(AuthorizeResult.FAIL_SERVER_REJECTION));
        return;
      }
    }

    // all attempts failed
    callback.onError(new AuthorizeException(AuthorizeResult.FAIL_MISC));
  }

  // do not call on UI thread!
  public byte[] readChallenge() {
    // Without an auth characteristic this returns null without calling setChallenge.
    if (authCharacteristic == null) {
      CLog.i(logTag, "No auth characteristic - older firmware?");
      return null;
    }

    // try twice to read the challenge
    byte[] data = null; // holds the challenge
    byte flags = 0; // holds flags for challenges, e.g. whether encryption is required
    // Stops at the first non-null read, so at most two reads are made.
    for (int i = 0; i < 2; i++) {
      data = synchronousAccess.readCharacteristicAndWait(authCharacteristic);
      if (data != null) {
        // Expects at least 17 bytes: byte 16 holds the flags and bytes 0 to 15 are kept as the
        // challenge.
        flags = data[16]; // flags byte follows the 16-byte challenge
        CLog.i(logTag, "read auth flags " + flags + " on attempt " + i);
        data = Arrays.copyOfRange(data, 0, 16);
        break;
      } else {
        // else, loop
        CLog.e(logTag, "Failed to read challenge from tag on attempt " + i);
      }
    }
    // Only bit 0 is tested here, and only for logging. If both reads failed, flags is still 0, so
    // this branch also logs then.
    if ((flags & 0x01) == 0x00) {
      // encryption is not required.
      CLog.di(logTag, "readTagChallenge", "Encryption not required: flags " + flags);
    }
    // Runs even after two failed reads, passing null data and flags 0 to synchronousAccess.
    synchronousAccess.setChallenge(data, flags);
    return data;
  }

  /**
   * Returns false when there is no auth characteristic, when there are not exactly two
   * instructions, or when any write fails. Otherwise the result depends on whether the tag needs
   * authorization afterwards.
   */
  public boolean installSessionKey(TagSessionKey sessionKey, List<TagInstruction> instructions) {
    boolean instructionsOk = false;

    if (authCharacteristic == null) {
      CLog.e(logTag, "Cannot install key if no auth characteristic exists.");
      return false;
    }

    // Requires exactly two instructions; a null list or any other count installs nothing.
    if (instructions == null || instructions.size() != 2) {
      CLog.w(logTag, "No instructions or wrong size in installSessionKey");
      instructionsOk = false;
    } else {
      instructionsOk = true;
      // Every instruction is written even after an earlier write fails; the failure is only
      // reflected in instructionsOk.
      for (TagInstruction i : instructions) {
        byte[] commandBytes =
            Base64.decode(i.data, 0);
        CLog.i(logTag, "Writing auth instruction " + StringUtils.getHex(commandBytes));
        boolean writeResult = synchronousAccess.write(authCharacteristic, commandBytes,
            TagSynchronousAccess.WriteMode.Unencrypted);
        if (!writeResult) {
          CLog.w(logTag, "Auth instruction failed");
          instructionsOk = false;
        }
      }
    }

    if (!instructionsOk) {
      CLog.w(logTag, "Unable to install new key.");
      return false;
    }

    // A null key is tolerated: nothing is stored, but the flow continues to the reauthorization
    // check.
    if (sessionKey != null) {
      storeSessionKey(sessionKey);
      CLog.i(logTag, "Finished installing session key " + sessionKey.hash_b64);
    } else {
      CLog.w(logTag, "Finished installSessionKey. SessionKey is null");
    }

    // If the tag still requires authorization, success depends on one of the two key slots now
    // working; otherwise the written instructions alone count as success.
    if (synchronousAccess.isTagAuthorizationRequired()) {
      CLog.i(logTag, "Tag requires authorization. Reauthorizing tag after key install.");
      return authorizeWithEachKey();
    } else {
      CLog.i(logTag, "Tag does not require authorization. Not reauthorizing tag after key "
          + "install.");
      return true;
    }
  }

  /**
   * Stores the session key together with the first stored key (if more than one is stored), then
   * adds it to the tag access.
   */
  private void storeSessionKey(TagSessionKey key) {
    // Expects a non-null list. If more than one key is stored, the first is kept as the old key.
    // For example, stored [A, B] saves (new, A), while stored [A] or [] saves (new, null).
    List<TagSessionKey> sessionKeys = tagDb.getSessionKeys(address);

    TagSessionKey oldKey = (sessionKeys.size() > 1) ? sessionKeys.get(0) : null;
    tagDb.saveSessionKeys(address, key, oldKey);

    // Update the session key on device
    synchronousAccess.addSessionKey(key);
  }


}
