/*
 * Robolectric checks of the launcher. The three tabs must show their expected texts, and the
 * buttons on the first and third tabs must start the guide and registration screens. Each click
 * test moves the pager to the tab first, since a button can only be found once its page is built.
 */
package andro.eva.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1, J2, J9: the launcher's tabs and the screens their buttons open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Intent tapAndGetStarted(MainActivity home, int tab, int button) {
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(tab);
        // Idling the main looper lets the pager build and attach the new page before findViewById
        // looks for the button.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(button).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void launcherShowsTheThreeTabs() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        String intro = ((TextView) home.findViewById(R.id.tvtab1)).getText().toString();
        assertTrue(intro, intro.contains("English name"));
        assertEquals("Open guide", ((TextView) home.findViewById(R.id.b1)).getText().toString());
        assertEquals("A guide to common medical laboratory tests.",
                ((TextView) home.findViewById(R.id.tvtab20)).getText().toString());
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Activate", ((TextView) home.findViewById(R.id.active)).getText().toString());
    }

    @Test
    public void introButtonOpensTheGuide() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        assertEquals(BaseContentActivity.class.getName(),
                tapAndGetStarted(home, 0, R.id.b1).getComponent().getClassName());
    }

    @Test
    public void registerButtonOpensRegistration() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        assertEquals(RegisterActivity.class.getName(),
                tapAndGetStarted(home, 2, R.id.active).getComponent().getClassName());
    }
}
