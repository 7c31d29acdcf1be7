package ir.jalsavia.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class TypeListAdapter extends ArrayAdapter {
	final getnumber activity;

	public TypeListAdapter(getnumber activity, Context context, int resource,
			int textViewResourceId, String[] object) {
		super(context, resource, textViewResourceId, object);
		this.activity = activity;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Dropdown rows reuse getView so they get the same layout and typeface.
		return getView(position, convertView, parent);
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is ignored. The text comes from
		// activity.types rather than the adapter's own items.
		View row = inflater.inflate(R.layout.list_item, parent, false);
		TextView text = (TextView) row
				.findViewById(R.id.lblListItem);
		text.setText(activity.types[pos]);
		text.setTypeface(activity.tf);
		return row;
	}
}
