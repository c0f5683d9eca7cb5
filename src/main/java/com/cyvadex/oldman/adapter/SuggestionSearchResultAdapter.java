package com.cyvadex.oldman.adapter;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

// PLACEHOLDER
public class SuggestionSearchResultAdapter extends android.widget.BaseAdapter {
    public SuggestionSearchResultAdapter(List<SuggestionResult.SuggestionInfo> list, android.content.Context context) {
    }

    public int getCount() { return 0; }
    public Object getItem(int position) { return null; }
    public long getItemId(int position) { return position; }
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) { return null; }
}
