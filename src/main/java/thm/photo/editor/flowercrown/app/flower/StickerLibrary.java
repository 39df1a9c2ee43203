/*
 * Lists the files under assets/stickers into a grid through StickerGridAdapter. A tap stores the
 * chosen sticker's URI in static state and finishes with RESULT_OK, so the calling screen can read
 * the choice from EditorState.selectedStickerPath.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.adapter.StickerGridAdapter;
import thm.photo.editor.flowercrown.model.EditorState;
import thm.photo.editor.flowercrown.model.NamedFlag;

// The crown stickers from assets/stickers; a tap hands the chosen one back in EditorState.selectedStickerPath.
public class StickerLibrary extends Activity {
    GridView gridView;
    ArrayList<NamedFlag> stickers = new ArrayList<NamedFlag>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sticker_library);
        try {
            for (String name : getAssets().list("stickers")) {
                stickers.add(new NamedFlag("assets://stickers/" + name, true));
            }
        } catch (IOException e) {
            // On failure the list stays empty and the grid shows nothing.
            e.printStackTrace();
        }
        gridView = (GridView) findViewById(R.id.grid_sticker);
        gridView.setAdapter(new StickerGridAdapter(this, stickers, ImageLoader.getInstance()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter was given, so it maps to the
                // tapped sticker.
                EditorState.selectedStickerPath = stickers.get(position).name;
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
