/*
 * TextView that, when inflated with XML attributes, applies a bundled font and underlines its
 * text; built with only a Context it stays plain.
 */
package thm.photo.editor.flowercrown.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import thm.photo.editor.flowercrown.R;

public class UnderlineTextView extends TextView {

    public UnderlineTextView(Context context) {
        super(context);
        setupFont(null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFont(attrs);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupFont(attrs);
    }

    private void underline() {
        // Underlines only the text present now; a later setText with a plain string replaces this
        // span and drops the underline.
        SpannableString content = new SpannableString(getText());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        setText(content);
    }

    private void setupFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf");
            this.setTypeface(tf);
            // Runs after the superclass constructor has applied any XML text, so that text is what
            // gets underlined.
            underline();
            typedArray.recycle();
        }
    }
}
