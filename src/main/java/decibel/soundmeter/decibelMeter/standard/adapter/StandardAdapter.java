/*
 * Feeds a ListView with StandardItem rows, one inflated row layout per item showing its range,
 * definition and danger texts. Rows are recycled: a view holder caching the three text views is
 * stored as the row's tag and reused when the list passes back an old view. Until setItems is
 * called the list shows nothing, since the count is zero while no list is set.
 */
package decibel.soundmeter.decibelMeter.standard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import decibel.soundmeter.decibelMeter.R;
import decibel.soundmeter.decibelMeter.standard.model.StandardItem;

import java.util.List;

public class StandardAdapter extends BaseAdapter {

    private List<StandardItem> items;
    private LayoutInflater inflater;

    public StandardAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns null when no list is set or the position is at or past the end, e.g. position 7 with
     * seven items.
     */
    public StandardItem getItemAt(int position) {
        return (items != null && items.size() > position) ? items.get(position) : null;
    }

    /**
     * Keeps the given list as is and tells the ListView to redraw its rows.
     */
    public void setItems(List<StandardItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.standard_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StandardItem item = getItemAt(position);
        holder.range.setText(item.getRange());
        holder.define.setText(item.getDefine());
        holder.danger.setText(item.getDanger());

        return convertView;
    }

    class ViewHolder {
        TextView range;
        TextView define;
        TextView danger;

        public ViewHolder(View view) {
            this.range = view.findViewById(R.id.db_range);
            this.define = view.findViewById(R.id.db_define);
            this.danger = view.findViewById(R.id.db_danger);
        }
    }
}
