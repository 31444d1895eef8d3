// Stand-in for androidx.databinding.Bindable (data-binding runtime, not served by any registry).
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a binding variable field (the m* fields of the *Binding classes). Only a marker here: no
 * annotation processor runs, the BR ids are the hand-written ones.
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Bindable {
}
