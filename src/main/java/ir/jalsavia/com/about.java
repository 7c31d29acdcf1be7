/*
 * Shows the about screen with two labels in a custom font loaded from the app assets. Tapping the
 * image opens an external link through a click listener bound to this activity. Leaving the screen
 * with Back plays the anim3/anim4 transition.
 */
package ir.jalsavia.com;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class about extends Activity {
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition has to be set after super.onBackPressed, which finishes the activity, to
        // replace the default exit animation.
        overridePendingTransition(R.anim.anim3, R.anim.anim4);
    }

    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // The font is loaded once per onCreate and shared by both text views.
        typeface = Typeface.createFromAsset(getAssets(), "IRANSansMobile.ttf");

        TextView t1 = (TextView) findViewById(R.id.textView1);
        TextView t2 = (TextView) findViewById(R.id.textView2);
        t1.setTypeface(typeface);
        t2.setTypeface(typeface);
        ImageView image = (ImageView) findViewById(R.id.imageView1);
        image.setOnClickListener(new TelegramClickListener(this));
    }
}
