package mivevan;

/**
 * A utility class with a {@link #doNothing} method that executes no instructions.
 */
public final class NoOp {
  /**
   * Empty body, so a call has no effect and returns at once.
   */
  public static void doNothing() {
  }
}
