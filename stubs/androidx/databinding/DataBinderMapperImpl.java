// Stand-in for the androidx.databinding.DataBinderMapperImpl entry point that the data-binding compiler generates: registers the app's mapper com.calnoto.consumer.DataBinderMapperImpl.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Loaded by name, the way feature modules are, so the runtime does not need the app's
        // mapper at compile time.
        addMapper("com.calnoto.consumer");
    }
}
