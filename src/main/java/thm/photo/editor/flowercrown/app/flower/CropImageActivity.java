package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;

// SCAFFOLD: replaced by the crop screen of the photo issue.
public class CropImageActivity extends Activity {
}
