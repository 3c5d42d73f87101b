/*
 * Feeds an AdapterView with menu rows built from an ArrayList of MenuEntry. getView inflates
 * item_menu only when no recycled view is passed in. It then fills the row's text view from the
 * entry's string resource and its image view from the entry's icon resource.
 */
package mivevan;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.np.shreeairlines.R;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {

    public Activity activity;

    public final LayoutInflater inflater;

    /**
     * The caller's list is held directly, so changes to it show up once notifyDataSetChanged is
     * called.
     */
    public ArrayList<MenuEntry> items;

    public MenuAdapter(Activity activity, ArrayList<MenuEntry> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public MenuEntry getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is passed. Inflating with parent and attachToRoot false
        // gives the row its layout params without adding it to the parent.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_menu, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.tvMenuName);
        // getNameRes is a string resource id resolved through the activity's resources, while
        // getIconRes is a resource id handed straight to the image view.
        textView.setText(activity.getResources().getString(getItem(position).getNameRes()));
        ImageView imageView = convertView.findViewById(R.id.ivIcon);
        imageView.setImageResource(getItem(position).getIconRes());
        return convertView;
    }
}
