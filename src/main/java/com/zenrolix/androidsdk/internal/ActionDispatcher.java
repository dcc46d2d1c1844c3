/*
 * Routes calls from several callback interfaces to static handlers on the object held in target,
 * and the kind number given at construction picks the handler. Each method casts target and its
 * argument to the types that its kind expects, so a kind paired with the wrong target fails with
 * ClassCastException only when the callback fires. Kinds 0, 1, 2, 4 and 5 each have their own
 * branch, and every other kind falls to each method's default.
 */
package com.zenrolix.androidsdk.internal;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaStream;

public final class ActionDispatcher
implements dh.a_2,dh.f_2,dh.g_2,ah.r_2,dh.e_2{
  public final int kind;
  public final Object target;
  /**
   * No check happens here, so the kind must match the type that the later-called method casts obj
   * to.
   */
  public ActionDispatcher(Object obj,int kind) {
    this.kind = kind;
    this.target = obj;
  }
  
  @Override
  public void accept(Object t) {
    // Kind 4 gets a media state update and kind 5 gets a string for a stream stop. Every other
    // kind treats the argument as a screen-sharing session event.
    switch(kind) {
      case 4:
        MediaController vc = (MediaController)(this.target);
        mi.n_2 update = (mi.n_2)t;
        MediaController.handleStateUpdate(vc, update);
        return;
      case 5:
        ScreenSharingSession sess = (ScreenSharingSession)(this.target);
        String trace = (String)t;
        ScreenSharingSession.handleStreamsStop(sess, trace);
        return;
      default:
        ScreenSharingImpl screen = (ScreenSharingImpl)(this.target);
        ScreenSharingSession.SessionEvent event = (ScreenSharingSession.SessionEvent)t;
        ScreenSharingImpl.handleSessionEvent(screen, event);
    }
  }
  
  @Override
  public Object apply(Object obj) {
    // Kind 1 builds a renderer for a MediaStream. Any other kind passes a network state to the
    // pub/sub manager and returns that manager's result.
    switch(kind) {
      case 1:
        MediaStreamManager manager = (MediaStreamManager)(this.target);
        return manager.createRenderer((MediaStream)obj);
      default:
        PubSubConnectionManager manager1 = (PubSubConnectionManager)(this.target);
        NetworkMonitor.NetworkState state = (NetworkMonitor.NetworkState)obj;
        return PubSubConnectionManager.handleStateChange(manager1, state);
    }
  }

  @Override
  public void b(ah.p_2 subscr) {
	ChatMessageDatabase db = (ChatMessageDatabase)(this.target);
    ChatMessageDatabase.emitAllTo(db, subscr);
  }
  
  @Override
  public void run() {
    switch(kind) {
      case 0:
    	AnnotationsController ctrl = (AnnotationsController)(this.target);
        AnnotationsController.showOverlayFrom(ctrl);
        return;
      default:
    	OutgoingStream stream = (OutgoingStream)(this.target);
        OutgoingStream.onDisconnectedTask(stream);
    }
  }
  
  @Override
  public boolean test(Object t)
    throws JSONException
  {
	// For kind 2, target is a ChatImpl. For any other kind, target is a channel name String that
	// is matched against the JSON event.
	switch(kind) {
	  case 2:
	    ChatImpl impl = (ChatImpl)(this.target);
	    ChatMessageEntity chatEntity = (ChatMessageEntity)t;
	    return ChatImpl.isNewMessage(impl, chatEntity);
	  default:
		String channel = (String)(this.target);
		JSONObject json = (JSONObject)t;
		return ChatMessageService.isChatEvent(channel, json);
	}
  }

}
