/*
 * A zero-argument function that does nothing and returns Unit, for places that need a callback but
 * have no action.
 */
package app.registration.list;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class NoOpAction extends Lambda<Object> implements Function0<Object> {
  /**
   * One shared instance is enough because the action holds no state.
   */
  public static final NoOpAction instance = new NoOpAction();

  public NoOpAction() {
    super(0);
  }

  @Override
  public Object invoke() {
    return Unit.INSTANCE;
  }
}
