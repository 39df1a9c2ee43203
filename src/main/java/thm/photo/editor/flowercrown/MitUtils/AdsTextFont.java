/*
 * TextView that switches to a bundled font asset, but only when built with XML attributes; the
 * one-argument constructor keeps the default typeface.
 */
package thm.photo.editor.flowercrown.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import thm.photo.editor.flowercrown.R;

public class AdsTextFont extends AppCompatTextView {

    public AdsTextFont(Context context) {
        super(context);
        applyFont(null);
    }

    public AdsTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public AdsTextFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {

        if (attrs != null) {
            // The styled attributes are obtained but none is read; recycling them below returns
            // the TypedArray to the shared pool.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);

            // A new Typeface is loaded from assets for every instance, and a missing asset makes
            // this call throw.
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf");
            this.setTypeface(tf);
            typedArray.recycle();
        }
    }
}
