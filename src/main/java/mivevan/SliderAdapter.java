/*
 * Fills one item_slider view per CityInfo with its image, name and short description. The list is
 * stored as given, not copied, so changes callers make to it show up in getCount and getView.
 */
package mivevan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.np.shreeairlines.R;

import java.util.ArrayList;

public class SliderAdapter  extends BaseAdapter {
    public LayoutInflater layoutInflater;
    public Context context;
    public ArrayList<CityInfo> items;

    public SliderAdapter(Context context,ArrayList<CityInfo> items){
        this.context= context;
        this.layoutInflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items=items;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CityInfo getItem(int position) {
        return items.get(position);
    }

    /**
     * The id is simply the position, so ids do not stay with an item when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * updateView is reused when given, and a view is inflated only otherwise. The CityInfo getters
     * supply resource ids, which go to setImageResource and getString.
     */
    @Override
    public View getView(int position, View updateView, ViewGroup parent) {
        View view= updateView;
        if (view == null){
            view=layoutInflater.inflate(R.layout.item_slider,parent,false);
        }
        ImageView ivDes= view.findViewById(R.id.ivDes);
        ivDes.setImageResource(items.get(position).getResID());

        TextView tvName= view.findViewById(R.id.tvName);
        tvName.setText(context.getResources().getString(items.get(position).getCityName()));

        TextView tvSD= view.findViewById(R.id.tvDescription);
        tvSD.setText(context.getResources().getString(items.get(position).getShortDescription()));
        return view;
    }
}
