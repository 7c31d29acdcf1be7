package ir.jalsavia.com;

import android.view.View;

import org.junit.Test;

/**
 * The start: runs the app in its host from the manifest's launcher through the splash to the
 * main screen, and prints what that screen shows. Not part of the test run; run it by name with
 * mvn -q test -Dtest=Start
 */
public class Start extends AppHost {

    @Test
    public void start() throws Exception {
        main screen = launch();
        System.out.println("main: top button \"" + text(screen.findViewById(R.id.login)) + "\"");
        String[] names = {"balance", "get number", "FAQ", "rules", "support", "about"};
        // images[i] goes with names[i], and the loop runs over names, so both arrays must keep the
        // same order and length.
        int[] images = {R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5,
                R.id.imageView6, R.id.imageView7};
        for (int i = 0; i < names.length; i++) {
            View image = screen.findViewById(images[i]);
            // Prints i + 2 so each label matches its id, e.g. i = 0 prints image 2 for imageView2.
            System.out.println("main: image " + (i + 2) + " (" + names[i] + ") "
                    + (image.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
        }
    }
}
