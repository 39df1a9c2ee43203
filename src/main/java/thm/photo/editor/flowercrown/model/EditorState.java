/*
 * Static fields through which the editing screens pass pictures and settings to each other. They
 * live as long as the process, so each must be set before the screen that reads it starts.
 */
package thm.photo.editor.flowercrown.model;

import android.graphics.Bitmap;
import android.net.Uri;

// The pictures and values that the editing screens hand to each other.
public class EditorState {
    public static Uri imageUri;
    public static Bitmap sourceBitmap;
    public static Bitmap resultBitmap;
    public static Bitmap croppedBitmap;
    public static Bitmap editedBitmap;
    public static Bitmap adjustedBitmap;
    public static Bitmap pendingBitmap;
    public static Bitmap savedBitmap;
    public static int width;
    public static int height;
    /**
     * PaintView reads this as its stroke width when it is built.
     */
    public static int brushSize = 30;
    public static String text = "";
    public static String savedText = "";
    public static String selectedStickerPath;

    public static void setImage(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }
}
