/*
 * Adapter that fills each grid cell with an AdItem's icon and name, reusing recycled rows through
 * a view holder kept in the row's tag. Icons are fetched through the Volley image loader owned by
 * the AppController singleton, so that Application must already have been created.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

import thm.photo.editor.flowercrown.R;

public class AdsGridAdapter extends ArrayAdapter<AdItem> {

    Context context;
    private int layoutResId;
    ArrayList<AdItem> items = new ArrayList<>();

    public AdsGridAdapter(Context context, int layoutResourceId, ArrayList<AdItem> data) {
        super(context, layoutResourceId, data);
        layoutResId = layoutResourceId;
        this.context = context;
        items = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;

        if (row == null) {
            // The context must be an Activity; any other Context makes this cast throw
            // ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolder();
            holder.icon = (NetworkImageView) row.findViewById(R.id.appicon);
            holder.title = (TextView) row.findViewById(R.id.txt_grid_appname);
            // Selecting the title lets a TextView set to marquee ellipsizing scroll long names
            // without needing focus.
            holder.title.setSelected(true);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }


        final AdItem app = items.get(position);
        ImageLoader imageLoader =  AppController.getInstance().getImageLoader();
        // On a recycled row, setting a new URL replaces the request for the icon that row showed
        // before.
        holder.icon.setImageUrl(app.getImageUrl(),  imageLoader);
        holder.title.setText(app.getName());

        return row;
    }

    private class ViewHolder {
        NetworkImageView icon;
        TextView title;
    }
}
