package androidx.databinding;

/**
 * The component the binding classes are built with. The app has no instance binding adapters, so
 * it declares nothing.
 */
public interface DataBindingComponent {
}
