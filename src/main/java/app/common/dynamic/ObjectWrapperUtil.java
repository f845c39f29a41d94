package app.common.dynamic;

/** Wraps an object in a binder; unwrap gives it back when the binder lives in this process. */
public final class ObjectWrapperUtil<T> extends ObjectWrapper.ObjectWrapperStub {
    private final T wrapped;

    public ObjectWrapperUtil(T wrapped) {
        this.wrapped = wrapped;
    }

    @SuppressWarnings("unchecked")
    public static <T> T unwrap(ObjectWrapper wrapper) {
        if (wrapper.asBinder() instanceof ObjectWrapperUtil) {
            return ((ObjectWrapperUtil<T>) wrapper.asBinder()).wrapped;
        }
        throw new IllegalArgumentException("the wrapped object lives in another process");
    }
}
