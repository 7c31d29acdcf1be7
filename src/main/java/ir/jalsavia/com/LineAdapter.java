/*
 * Spinner-style adapter for the sharj activity whose rows, closed and in the drop-down alike, show
 * an entry of activity.numbers followed by a fixed label, in the activity's typeface.
 */
package ir.jalsavia.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class LineAdapter extends ArrayAdapter<String> {
	final sharj activity;

	public LineAdapter(sharj activity, Context context, int resource,
			int textViewResourceId, String[] objects) {
		super(context, resource, textViewResourceId, objects);
		this.activity = activity;

	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A fresh row is inflated on every call and convertView is ignored; the text comes from
		// activity.numbers at the same position, not from the objects array given to the
		// superclass, so numbers must be at least as long as that array.
		View rowView = inflater.inflate(R.layout.list_item, parent, false);

		TextView textView = (TextView) rowView.findViewById(R.id.lblListItem);

		textView.setText(activity.numbers[position] + " خط ");
		textView.setTypeface(activity.tf);

		return rowView;

	}
}
