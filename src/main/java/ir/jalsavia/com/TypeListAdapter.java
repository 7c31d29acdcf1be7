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
	public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
		// Dropdown rows reuse getView so they get the same layout and typeface.
		return getView(position, cnvtView, prnt);
	}

	@Override
	public View getView(int pos, View cnvtView, ViewGroup prnt) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and cnvtView is ignored. The text comes from
		// activity.types rather than the adapter's own items.
		View mySpinner = inflater.inflate(R.layout.list_item, prnt, false);
		TextView main_text = (TextView) mySpinner
				.findViewById(R.id.lblListItem);
		main_text.setText(activity.types[pos]);
		main_text.setTypeface(activity.tf);
		return mySpinner;
	}
}
