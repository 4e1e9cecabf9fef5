/*
 * Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served here).
 * The app declares no instance adapters, so the component has no getters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
