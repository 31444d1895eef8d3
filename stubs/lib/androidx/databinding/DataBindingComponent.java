// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served by any registry).
package androidx.databinding;

/**
 * Holder of instance binding adapters. The app has none, so it declares nothing; bindings get
 * null unless a caller passes its own.
 */
public interface DataBindingComponent {
}
