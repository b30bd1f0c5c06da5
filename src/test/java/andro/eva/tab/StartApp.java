/*
 * Saves one PNG per launcher tab by moving the pager to each page, letting the main looper settle,
 * and drawing the whole window into a bitmap of the same size.
 */
package andro.eva.tab;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: runs the launcher under Robolectric and saves a picture of each tab's screen as
 * target/screens/tab1.png to tab3.png. Run it with the README's start command; mvn test skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = home.findViewById(R.id.pager);
        File dir = new File("target/screens");
        // mkdirs also creates target if needed and does nothing when the folder already exists.
        dir.mkdirs();
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            // Passing false skips the scroll animation, so the page is in place once the looper
            // idles.
            pager.setCurrentItem(tab, false);
            shadowOf(Looper.getMainLooper()).idle();
            View screen = home.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream(new File(dir, "tab" + (tab + 1) + ".png"))) {
                // PNG is lossless, so the quality of 100 has no effect; the try block closes the
                // file even if writing fails.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
