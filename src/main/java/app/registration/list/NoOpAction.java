package app.registration.list;

import runtime.Unit;

import lambda.Lambda;

import functions.ActionCallback;

/**
 * Shared callback that does nothing and returns Unit; use the single instance.
 */
public final class NoOpAction extends Lambda implements ActionCallback {
  public static final NoOpAction instance = new NoOpAction();

  public NoOpAction() {
    super(0);
  }

  @Override
  public Object invoke() {
    return Unit.INSTANCE;
  }
}
