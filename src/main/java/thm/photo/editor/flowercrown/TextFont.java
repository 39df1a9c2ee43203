/*
 * TextView that loads a bundled font asset for every instance inflated from XML; instances made
 * with only a Context keep the default typeface.
 */
package thm.photo.editor.flowercrown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextFont extends TextView {

    public TextFont(Context context) {
        super(context);
        applyFont(null);
    }

    public TextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public TextFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {

        if (attrs != null) {
            // Opened only to be recycled; no attribute is read, so the font is the same whatever
            // the XML sets.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);

            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "futura medium bt.ttf");
            this.setTypeface(tf);
            typedArray.recycle();
        }
    }
}
