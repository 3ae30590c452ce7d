package unnamed;

/**
 * Binding variable ids of the lib.lannovik layouts (the BR of that module). The app has one set of
 * ids: the same numbers and names as net.lannovik.enhe.DataBinderMapperImpl and BindingIds list.
 */
public class BindingVariables {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int holderItem = 2;

  public static final int item = 3;

  public static final int staticdata = 4;

  public static final int vm = 5;
}
