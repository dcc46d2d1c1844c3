/*
 * The outcomes an ActionResolver returns: CALL, URL, or URL_WITH_PROMPT.
 */
package roadside;

public enum ActionType {
   CALL,
   URL,
   URL_WITH_PROMPT
}
