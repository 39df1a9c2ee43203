/*
 * Grid adapter over a list of saved picture paths. Each tile loads its file through the shared
 * ImageLoader and gets open and delete listeners for its position. deleteItem removes the file and
 * its entry, then redraws the grid.
 */
package thm.photo.editor.flowercrown.app.flower;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import thm.photo.editor.flowercrown.R;

public class AlbumGridAdapter extends BaseAdapter {
    Context context;
    /**
     * This is the caller's own list, not a copy, so deleteItem's removals show in it too.
     */
    ArrayList<String> paths;
    ImageLoader imageLoader;

    AlbumGridAdapter(Context context, ArrayList<String> paths, ImageLoader imageLoader) {
        this.context = context;
        this.paths = paths;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift down by one after a delete.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled tiles keep their old listeners, so both listeners are set again here for the
        // new position.
        View tile = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.album_griditem, parent, false);
        ImageView image = (ImageView) tile.findViewById(R.id.iv_album_image);
        imageLoader.displayImage("file://" + paths.get(position), image);
        image.setOnClickListener(new PhotoOpenClickListener(this, position));
        tile.findViewById(R.id.btn_album_delete).setOnClickListener(new PhotoDeleteClickListener(this, position));
        return tile;
    }

    // Removes the saved picture and its tile
    void deleteItem(int position) {
        new File(paths.get(position)).delete();
        paths.remove(position);
        notifyDataSetChanged();
    }
}
