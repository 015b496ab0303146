/*
 * Fills grid cells from a list of maps, each read through its "img" and "name" keys. A fresh cell
 * is inflated on every getView call. An "img" value of 0 makes a blank cell whose icon and label
 * are INVISIBLE, so it still takes up its slot in the grid.
 */
package com.drametor.zzoa.activity.Staging.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drametor.zzoa.R;

import java.util.List;
import java.util.Map;

public class GridLayoutAdapter extends BaseAdapter {
    private Context mContext;
    private List<Map> mList;
    private boolean isThree = true;

    public GridLayoutAdapter(Context context, List<Map> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        Map map = mList.get(position);

        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_grid_view, parent, false);

        ImageView imgFristPage = (ImageView) view.findViewById(R.id.img_icon);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvName.setTextSize(13f);
        // The value goes through toString() before parsing, so it may be stored as an Integer or
        // as a numeric string. A missing key throws NullPointerException, and non-numeric text
        // throws NumberFormatException.
        if (Integer.parseInt(map.get("img").toString()) == 0) {
            imgFristPage.setVisibility(View.INVISIBLE);
            tvName.setVisibility(View.INVISIBLE);
        } else {
            imgFristPage.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            // A non-zero "img" is used directly as a drawable resource id.
            imgFristPage.setImageResource(Integer.parseInt(map.get("img").toString()));
            // "name" is read only in this branch, so placeholder entries with img 0 need no name.
            tvName.setText(map.get("name").toString());
        }
        return view;
    }

}
