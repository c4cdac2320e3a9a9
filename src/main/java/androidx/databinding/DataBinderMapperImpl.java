/*
 * Adds the com.zenvitor.android mapper in the constructor, so lookups through this merged mapper
 * also search it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: the app's mapper, whose dependencies bring in every
 * module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zenvitor.android.DataBinderMapperImpl());
  }
}
