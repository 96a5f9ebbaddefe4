/*
 * Stand-in for the data-binding runtime (com.android.databinding:library), which is not served.
 */
package android.databinding;

/**
 * Carries instance binding adapters to the bindings. No binding of this app needs one, so it has
 * no members.
 */
public interface DataBindingComponent {
}
