package unnamed;

/**
 * Binding variable ids of the lib.page.core layouts (the BR of that module): the app's one set of
 * ids, the same as BindingVariables.
 */
public class BindingIds {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int holderItem = 2;

  public static final int item = 3;

  public static final int staticdata = 4;

  public static final int vm = 5;
}
