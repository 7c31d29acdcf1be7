/*
 * Updates the purchase quantity and total on the sharj activity whenever the user picks a count
 * from the spinner.
 */
package ir.jalsavia.com;

import android.view.View;
import android.widget.AdapterView;

class AmountSelectedListener implements AdapterView.OnItemSelectedListener {
    final sharj activity;

    AmountSelectedListener(sharj activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View container,
                               int position, long id) {
        // The spinner position indexes activity.numbers, so the adapter must list the same values
        // in the same order.
        activity.lineCount = activity.numbers[position];

        // Counts above 19 get 500 off the unit price, e.g. price 1000 with 20 gives
        // (1000-500)*10*20 = 100000, while 5 gives 1000*10*5 = 50000.
        if (Integer.valueOf(activity.numbers[position]) > 19) {
            activity.totalAmount = (activity.price - 500) * 10
                    * Integer.valueOf(activity.numbers[position]);

        } else {
            activity.totalAmount = activity.price * 10
                    * Integer.valueOf(activity.numbers[position]);
        }

    }

    public void onNothingSelected(AdapterView<?> parent) {
        // DO NOTHING...
    }

}
