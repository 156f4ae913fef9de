package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads: the app's own mapper, which brings the libraries' ones.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.raldaren.aibot.DataBinderMapperImpl());
    }
}
