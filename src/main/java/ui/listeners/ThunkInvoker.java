/*
 * Adapts an int-taking action into a no-argument function by binding the index given at
 * construction; invoke runs the action and returns its Unit.
 */
package ui.listeners;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ThunkInvoker implements Function0 {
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
