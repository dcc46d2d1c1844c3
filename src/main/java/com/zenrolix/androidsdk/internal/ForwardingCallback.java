/*
 * A single function object whose behavior is chosen by an integer kind; it forwards to static
 * helpers using two captured values plus the incoming argument. As a consumer, kinds 0, 1 and 3
 * have their own targets, and every other kind goes to the visitor-auth handler. As a function,
 * kind 2 finds an engagement and every other kind opens a connection. As a RequestCallback, it
 * forwards the site-token result whatever the kind. Callers must pair each kind with values of the
 * matching types, since the casts fail at run time otherwise.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.internal.omnibrowse.OmnibrowseManager;

import java.util.function.Consumer;

import org.json.JSONObject;

public final  class ForwardingCallback implements dh.e_2, dh.f_2, RequestCallback {
   public final int kind;
   public final Object valueC;
   public final Object valueB;
   /**
    * Stores first in valueC and second in valueB. The casts in each method assume the types that
    * go with kind.
    */
   public    ForwardingCallback(Object first, Object second, int kind) {
      this.kind = kind;
      this.valueC = first;
      this.valueB = second;
   }
   /**
    * Fixes kind 1, the capabilities-response path, with the endpoint provider in valueB and the
    * event channel in valueC.
    */
   public  ForwardingCallback(EndpointProvider endpointProvider, EventChannel2 eventChannel) {
      this.kind = 1;
      this.valueB = endpointProvider;
      this.valueC = eventChannel;
   }
   public void accept(Object value) {
      switch(this.kind) {
      case 0:
    	  EngagementImpl.requestCapabilities((EngagementImpl)this.valueC, (EndpointProvider)this.valueB, (EventChannel2)value);
         break;
      case 1:
    	  EngagementImpl.sendCapabilitiesResponse2((EndpointProvider)this.valueB, (EventChannel2)this.valueC, (JSONObject)value);
         break;
      case 3:
         QueueStateManager.onTopicUpdateErrorFor((QueueStateManager)this.valueC, (Consumer)this.valueB, (Throwable)value);
         break;
      default:
    	  OmnibrowseManager.onVisitorAuth((OmnibrowseManager)this.valueC, (RequestCallback)this.valueB, (SessionToken)value);
      }

   }
   public Object apply(Object value) {
      switch(kind) {
      case 2:
         return EngagementManager.findEngagementFor((EngagementManager)this.valueC, (Engagement2)this.valueB, (Engagement2[])value);
      default:
         return MedraConnector.connectFrom((MedraConnector)this.valueC, (String)this.valueB, (EventChannel2)value);
      }
   }
   public void onResult(Object result, GliaException exception) {
      VisitorTokenManager.invokeHandleSiteTokenResult((RequestCallback)this.valueC, (RequestCallback)this.valueB, (SiteInfoResult)result, exception);
   }
}
