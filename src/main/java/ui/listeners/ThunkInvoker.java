package ui.listeners;

import functions.ActionCallback;

import lang.Unit;

/**
 * Adapts an int-taking action to a no-argument callback by binding the index at construction.
 */
public final class ThunkInvoker implements ActionCallback {
  public final IntAction factory;
  public final int index;

  public ThunkInvoker(IntAction factory, int index) {
    this.factory = factory;
    this.index = index;
  }

  @Override
  public final Object invoke() {
    return this.factory.run(this.index);
  }

  public interface IntAction {
    Unit run(int i);
  }
}
