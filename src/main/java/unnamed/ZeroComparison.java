package unnamed;

public class ZeroComparison {
  public static boolean isZero(int x) {
    return x == 0;
  }

  // true when exactly one of the two values is zero
  public static boolean compare(int x, int y) {
    // For example compare(0, 5) is true, while compare(0, 0) and compare(3, 5) are false.
    return isZero(x) != isZero(y);
  }
}
