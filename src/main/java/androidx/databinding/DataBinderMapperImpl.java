package androidx.databinding;

/** The mapper that DataBindingUtil loads by this name: hands on to the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.vallelia.watermark.camera.DataBinderMapperImpl());
    }
}
