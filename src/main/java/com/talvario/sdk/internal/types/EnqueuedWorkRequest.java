/*
 * Holds a work request UUID together with a WorkManager Operation as one immutable value.
 */
package com.talvario.sdk.internal.types;

import java.util.UUID;

import androidx.work.Operation;
public class EnqueuedWorkRequest {
  public final UUID id;
  public final Operation operation;

  public EnqueuedWorkRequest(UUID id, Operation operation) {
    this.id = id;
    this.operation = operation;
  }
}
