/*
 * Keeps the activity's selectedType equal to the spinner's chosen entry, which GetNumberTask later
 * sends with a number request.
 */
package ir.jalsavia.com;

import android.view.View;
import android.widget.AdapterView;

class GetNumberSpinnerListener implements AdapterView.OnItemSelectedListener {
	private final getnumber activity;

	GetNumberSpinnerListener(getnumber activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapter, View view, int pos,
			long id) {
		// pos indexes types directly, so the spinner must list types in the same order.
		activity.selectedType = activity.types[pos];
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
