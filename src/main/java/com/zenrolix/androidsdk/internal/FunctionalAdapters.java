/*
 * Function objects that adapt a single call to a static helper or a simple conversion, with one
 * shared instance per kind. accept covers the kinds that log or take a network state, and apply
 * covers the kinds that parse or map values. test checks whether a JSON object is a visitor-info
 * event for every kind. The instances hold no state beyond their kind, so the constants can be
 * reused.
 */
package com.zenrolix.androidsdk.internal;

import java.lang.ref.WeakReference;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

public final class FunctionalAdapters
implements dh.e_2,dh.f_2,dh.g_2{
  /**
   * A constant's kind selects its branch, and its name only says which method is meant. Calling a
   * constant through a method that has no case for its kind falls into that method's default.
   */
  public static final FunctionalAdapters LOG_WEBRTC_ERROR = new FunctionalAdapters(0);
  public static final FunctionalAdapters GET_ACTIVITY = new FunctionalAdapters(1);
  public static final FunctionalAdapters TO_CHAT_MESSAGE = new FunctionalAdapters(2);
  public static final FunctionalAdapters LOG_CHAT_ERROR = new FunctionalAdapters(3);
  public static final FunctionalAdapters PARSE_EVENT = new FunctionalAdapters(4);
  public static final FunctionalAdapters ENGAGEMENT_STATE = new FunctionalAdapters(5);
  public static final FunctionalAdapters OPTIONAL_OF = new FunctionalAdapters(6);
  public static final FunctionalAdapters GET_OPERATOR = new FunctionalAdapters(7);
  public static final FunctionalAdapters PARSE_VIDEO_STATE = new FunctionalAdapters(8);
  public static final FunctionalAdapters LOG_SESSION_ERROR = new FunctionalAdapters(9);
  public static final FunctionalAdapters PARSE_REQUEST = new FunctionalAdapters(10);
  public static final FunctionalAdapters LOG_STREAM_ERROR = new FunctionalAdapters(11);
  public static final FunctionalAdapters HANDLE_NETWORK_STATE = new FunctionalAdapters(12);
  public static final FunctionalAdapters PARSE_ENGAGEMENT = new FunctionalAdapters(13);
  public static final FunctionalAdapters PARSE_MESSAGE = new FunctionalAdapters(14);
  public static final FunctionalAdapters PARSE_VISITOR_INFO = new FunctionalAdapters(15);
  public static final FunctionalAdapters PARSE_CONFIG = new FunctionalAdapters(16);
  
  public final int kind;
  public FunctionalAdapters(int kind) {
    this.kind = kind;
  }
  
  @Override
  public void accept(Object obj) {
    // Kinds 0, 3, 9 and 11 log a Throwable through their own helpers. Kind 12 passes a network
    // state to VisitorTokenManager.invokeRenewalClear, and any other kind logs through
    // ScreenSharingImpl.
    switch(this.kind) {
      case 0:
        WebRtcConnection.reportError((Throwable)obj);
        return;
      case 3:
        ChatImpl.logError2((Throwable)obj);
        return;
      case 9:
        ScreenSharingSession.handleLogError((Throwable)obj);
        return;
      case 11:
        OutgoingStream.logErrorTask((Throwable)obj);
        return;
      case 12:
        VisitorTokenManager.invokeRenewalClear((NetworkMonitor.NetworkState)obj);
        return;
      default:
        ScreenSharingImpl.logSessionError((Throwable)obj);
    }
  }

  @Override
  public Object apply(Object obj) throws JSONException {
    // Kinds without a case here, including 13, 14 and 16, all go to
    // ChatMessageService.parseChatMessage.
    switch(kind) {
      case 1:
        return ActivityTracker.getActivityOrEmpty((WeakReference)obj);
      case 2:
        return ((ChatMessageEntity)(obj)).toChatMessage();
      case 4:
        return EngagementFileImpl.parseEvent((JSONObject)obj);
      case 5:
        return new EngagementStateAdapter((Engagement2)obj);
      case 6:
        // Optional.of throws NullPointerException for a null stream.
        return Optional.of((OutgoingStream)obj);
      case 7:
        return ((Engagement2)(obj)).getOperator();
      case 8:
        return MediaController.parseVideoState((JSONObject)obj);
      case 10:
        return ScreenSharingSession.returnFalseJson((JSONObject)obj);
      case 15:
        return VisitorInfoManager.parseVisitorInfo((PubSubService.PubSubChannel)obj);
      default:
        return ChatMessageService.parseChatMessage((JSONObject)obj);
    }
  }

  /**
   * Ignores kind, so every constant tests JSON the same way.
   */
  @Override
  public boolean test(Object obj) 
    throws JSONException
  {
    return VisitorInfoManager.isVisitorInfoEvent((JSONObject)obj);
  }
}
