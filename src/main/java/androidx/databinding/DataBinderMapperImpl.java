package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name; it hands every layout on to the app's
 * own mapper, which collects the lib.page.core and lib.lannovik mappers as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new net.lannovik.enhe.DataBinderMapperImpl());
  }
}
