/*
 * Value holding one tag string, which toString prints in quotes.
 */
package com.talvario.sdk.types;

public class TaskCompleted {
  public final String tag;

  public TaskCompleted(String tag) {
    this.tag = tag;
  }

  @Override
  public String toString() {
    return "TaskCompleted{" +
        "tag='" + tag + '\'' +
        '}';
  }
}
