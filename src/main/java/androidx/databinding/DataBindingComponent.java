package androidx.databinding;

/**
 * The app's binding component. No layout uses instance binding adapters (all adapters the Impls
 * call are static), so it has no getters.
 */
public interface DataBindingComponent {
}
