/*
 * Behaves as a plain EditText, without the library's hint handling for its layout.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** Stand-in for TextInputEditText: a plain EditText. */
public class TextInputEditText extends EditText {
    public TextInputEditText(Context context) { super(context); }

    public TextInputEditText(Context context, AttributeSet attrs) { super(context, attrs); }
}
