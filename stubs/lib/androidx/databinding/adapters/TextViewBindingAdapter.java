// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (data-binding adapters library,
// not served by any registry).
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * The android:text setter used by the bindings' executeBindings.
 */
public class TextViewBindingAdapter {

    /**
     * Sets the text unless the view already shows the same characters (null counts as empty), so a
     * rebind leaves an unchanged EditText's cursor and selection alone. Styled text is always set.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == null) {
            if (oldText.length() == 0) {
                return;
            }
        } else if (!(text instanceof Spanned) && TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
