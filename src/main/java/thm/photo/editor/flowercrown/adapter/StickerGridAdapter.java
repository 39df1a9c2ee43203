/*
 * Grid adapter that shows each NamedFlag as a square image tile loaded by Universal Image Loader,
 * using the entry's name as the image source. Tiles are one third of the screen width, and views
 * are recycled through a ViewHolder kept in each tile's tag. An entry's flag chooses which of two
 * DisplayImageOptions the load uses.
 */
package thm.photo.editor.flowercrown.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import thm.photo.editor.flowercrown.R;
import thm.photo.editor.flowercrown.model.NamedFlag;

public class StickerGridAdapter extends BaseAdapter {
    /**
     * Used for entries whose flag is true, while fallbackOptions covers flag false; both are
     * package-private and the constructor sets neither.
     */
    DisplayImageOptions options;
    private Activity activity;
    private LayoutInflater inflater = null;
    DisplayImageOptions fallbackOptions;
    ImageLoader imageLoader;
    /**
     * The constructor swaps in the caller's list itself, so later changes to that list show up
     * after notifyDataSetChanged.
     */
    ArrayList<NamedFlag> items = new ArrayList();
    int itemSize;

    /**
     * Child views of one tile, stored as the tile's tag so recycled tiles skip findViewById.
     */
    public class ViewHolder {
        ImageView image;
        LinearLayout border;
    }

    public StickerGridAdapter(Activity activity, ArrayList<NamedFlag> nfl, ImageLoader imageLoader) {
        this.activity = activity;
        this.items = nfl;
        this.imageLoader = imageLoader;
        this.inflater = LayoutInflater.from(this.activity);
        this.inflater = this.activity.getLayoutInflater();
        // Three tiles per row: on a 1080-pixel-wide screen each tile is 360 px square, and integer
        // division drops any remainder.
        this.itemSize = this.activity.getResources().getDisplayMetrics().widthPixels / 3;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Ids are just positions, so they do not stay with an entry when the list changes.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder holder;
        // New tiles get itemSize by itemSize layout params once; recycled tiles keep those params
        // and their holder, so only the image is reloaded.
        if (convertView == null) {
            holder = new ViewHolder();
            v = this.inflater.inflate(R.layout.sub_sticker_imge_raw, null);
            v.setLayoutParams(new AbsListView.LayoutParams(this.itemSize, this.itemSize));
            holder.border = (LinearLayout) v.findViewById(R.id.ll_border);
            holder.image = (ImageView) v.findViewById(R.id.ivpip_tiny);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }
        // The entry's name is passed to displayImage as the image URI.
        NamedFlag nf = (NamedFlag) this.items.get(position);
        if (nf.flag == true) {
            this.imageLoader.displayImage(nf.name, holder.image, this.options);
        } else {
            this.imageLoader.displayImage(nf.name, holder.image, this.fallbackOptions);
        }
        return v;
    }
}
