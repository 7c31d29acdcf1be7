package ir.jalsavia.com;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page whose address comes in the extra "app".
 */
public class showapp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView page = new WebView(this);
		setContentView(page);
		// The intent must carry the "app" extra, because with no extras getExtras() returns null.
		page.loadUrl(getIntent().getExtras().getString("app"));
	}
}
