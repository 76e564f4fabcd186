/*
 * Backs a GridView with a list of AppItem entries. getItem returns the entry itself, which is what
 * MainFragment's click handler casts back from the grid. Item ids are simply positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrevan.highschool.R;
import com.selrevan.highschool.model.AppItem;

import java.util.ArrayList;

/**
 * Grid cells of a menu: the item's short showname over its itemname.
 */
public class AppGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<AppItem> items;

    public AppGridAdapter(Context context, ArrayList<AppItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is and only its two texts are reset. Every cell must
        // therefore set both texts here, or it keeps the previous item's labels.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        }
        AppItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.showname)).setText(item.getShowname());
        ((TextView) convertView.findViewById(R.id.itemname)).setText(item.getItemname());
        return convertView;
    }
}
