/*
 * Checked exception for an aborted tag connection, carrying only a message.
 */
package com.talvario.sdk;

class TagConnectionAbortedException extends Exception {

  public TagConnectionAbortedException(String message) {
    super(message);
  }
}
