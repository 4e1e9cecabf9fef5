/*
 * Stand-in for the androidx.databinding.DataBinderMapperImpl that the data binding compiler
 * generates in an app: the merged mapper DataBindingUtil asks. It adds the app module's mapper,
 * which brings the library modules' mappers through collectDependencies.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.dorratec.camplus");
    }
}
