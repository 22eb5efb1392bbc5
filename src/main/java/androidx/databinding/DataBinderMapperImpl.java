/*
 * The constructor adds the app package's mapper as the only direct entry, so every lookup starts
 * there.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by name; it merges the app's mapper with the mappers that
 * mapper names in collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new tv.calsabex.amazontv.DataBinderMapperImpl());
  }
}
