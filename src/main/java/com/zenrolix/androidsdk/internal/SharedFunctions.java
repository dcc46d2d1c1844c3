/*
 * One class implementing several functional interfaces, where the kind fixed in each shared
 * constant picks which static helper runs. Only the kind number decides behavior. Each method
 * checks just the kinds it handles and sends all other kinds to a default.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.screensharing.VisitorScreenSharingState;

import org.json.JSONException;
import org.json.JSONObject;

public final  class SharedFunctions implements dh.e_2, dh.b_2, dh.g_2, dh.f_2 {
   public static final SharedFunctions ON_ERROR_LOG = new SharedFunctions(0);
   public static final SharedFunctions ON_ERROR_REPORT = new SharedFunctions(1);
   public static final SharedFunctions TO_SCREEN_SHARING_STATE = new SharedFunctions(2);
   public static final SharedFunctions TO_VISITOR_STATE = new SharedFunctions(3);
   public static final SharedFunctions TO_JSON_ENGAGEMENT = new SharedFunctions(4);
   public static final SharedFunctions TO_OPERATOR = new SharedFunctions(5);
   public static final SharedFunctions TO_MEDIA_TYPE = new SharedFunctions(6);
   public static final SharedFunctions TO_CHAT_MESSAGE = new SharedFunctions(7);
   public static final SharedFunctions TO_ENGAGEMENT_STATE = new SharedFunctions(8);
   public static final SharedFunctions TO_VISITOR_ID = new SharedFunctions(9);
   public static final SharedFunctions TO_VISITOR_MEDIA = new SharedFunctions(10);
   public final int kind;
   public SharedFunctions(int kind) {
      this.kind = kind;
   }
   /**
    * Ignores kind: every instance builds a new l0.c_2 from an app state and a screen-sharing
    * state.
    */
   public Object apply(Object first, Object second) {
      AppLifecycle.AppState appState = (AppLifecycle.AppState) first;

      VisitorScreenSharingState state = (VisitorScreenSharingState) second;

      return new l0.c_2<>(appState, state);
   }
   /**
    * Kind 0 hands errors to WebRtcConnection.handleError; every other kind hands them to
    * ScreenSharingSession.handleLogError.
    */
   public void accept(Object value) {
      switch(this.kind) {
      case 0:
    	  WebRtcConnection.handleError((Throwable) value);
         break;
      default:
    	  ScreenSharingSession.handleLogError((Throwable) value);
      }

   }
   /**
    * Kinds 3, 6, 7 and 8 have their own mappings; for example, kind 7 casts its input to
    * ScreenSharingSession and returns its requests. Every other kind passes a JSONObject to
    * ChatMessageService.fromJson.
    */
   public Object apply(Object value) {
      switch(this.kind) {
      case 3:
    	  return QueueStateManager.parseQueueFrom((JSONObject) value);
      case 6:
    	  return VideoImpl.fromString((String) value);
      case 7:
    	  return ((ScreenSharingSession) value).getRequests();
      case 8:
    	  return VisitorInfoManager.fromJson((JSONObject) value);
      default:
         return ChatMessageService.fromJson((JSONObject) value);
      }
   }
   /**
    * Kind 2 checks any object with OmnicoreEngagementManager.isNotSentinelValue. Every other kind
    * requires a JSONObject and checks it with ChatMessageService.isValidJson.
    */
   public boolean test(Object value) throws JSONException {
      switch(this.kind) {
      case 2:
    	  return OmnicoreEngagementManager.isNotSentinelValue(value);
      default:
         return ChatMessageService.isValidJson((JSONObject) value);
      }
   }
}
