/*
 * Default resolver that chooses between a call and a prompted URL.
 */
package roadside;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

public final class DefaultActionResolver implements ActionResolver {
   @Override
   public ActionType resolve(boolean shouldPromptPhoneCall, TargetedUrls url) {
      // A null url resolves to CALL, and any non-null url to URL_WITH_PROMPT, whatever the prompt
      // flag.
      if (url == null) {
         return ActionType.CALL;
      } else {
         return ActionType.URL_WITH_PROMPT;
      }
   }
}
