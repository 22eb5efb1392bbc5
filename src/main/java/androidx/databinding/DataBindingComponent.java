package androidx.databinding;

/**
 * Holder of the instance binding adapters; the app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
