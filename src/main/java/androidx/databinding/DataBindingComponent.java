package androidx.databinding;

/** The binding component that the data-bound layouts are handed; the app sets no adapters. */
public interface DataBindingComponent {
}
