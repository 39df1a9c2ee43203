/*
 * Reads the default display's size in pixels through the activity's window manager and returns it
 * as {width, height}.
 */
package thm.photo.editor.flowercrown.sticker;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenHelper {
	int screenHeight;

	int screenWidth;
	Activity activity;

	public ScreenHelper(Context context) {
		// The cast throws ClassCastException unless the context is an Activity.
		this.activity = (Activity) context;
	}

	public int[] getScreenSize() {
		final DisplayMetrics outMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenHeight = outMetrics.heightPixels;
		screenWidth = outMetrics.widthPixels;
		final int[] screen = { screenWidth, screenHeight };
		return screen;

	}
}
