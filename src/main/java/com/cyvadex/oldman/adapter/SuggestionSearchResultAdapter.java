/*
 * Adapts a list of Baidu map search suggestions for a ListView. Each row shows the suggestion's
 * key as the name and its city followed by its district as the address. A row is inflated from
 * item_suggestion_result only when no recycled row is given, and its labels are cached in a
 * ViewHolder kept as the row's tag. Reused rows only have their text set again.
 */
package com.cyvadex.oldman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.cyvadex.oldman.R;

import java.util.List;

/**
 * 目的地检索建议列表: 地点名称和所在城市区县
 */
public class SuggestionSearchResultAdapter extends BaseAdapter {
    /**
     * The caller's list is held as is, not copied, so changes to it appear only after the adapter
     * is told its data changed.
     */
    private List<SuggestionResult.SuggestionInfo> list;
    private Context context;

    public SuggestionSearchResultAdapter(List<SuggestionResult.SuggestionInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay attached to items when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the row's layout params without
            // adding the row to the list, which ListView does itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_suggestion_result, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SuggestionResult.SuggestionInfo info = list.get(position);
        holder.name.setText(info.key);
        // Plain concatenation with no separator: city "Beijing" and district "Haidian" give
        // "BeijingHaidian", and a null part shows up as the text "null".
        holder.address.setText(info.city + info.district);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_suggestion_name)
        TextView name;
        @BindView(R.id.tv_suggestion_address)
        TextView address;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
