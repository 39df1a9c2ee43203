/*
 * Seven public integer constants named as styles. Because they are static final primitives, the
 * compiler copies their values into any class that reads them.
 */
package com.google.android.gms.ads.d;

public final class AdStyles
{
    public static final int STYLE_1 = 2131623997;
    public static final int STYLE_2 = 2131623998;
    public static final int STYLE_3 = 2131623999;
    public static final int STYLE_4 = 2131624000;
    public static final int STYLE_5 = 2131624001;
    public static final int STYLE_6 = 2131624002;
    public static final int STYLE_7 = 2131624003;
}
