/*
 * Maps a phone-prompt flag and an optional targeted URL to an ActionType.
 */
package roadside;

import com.calnoto.consumer.data.remoteconfig.TargetedUrls;

public interface ActionResolver {
   ActionType resolve(boolean shouldPromptPhoneCall, TargetedUrls url);
}
