/*
 * Robolectric checks of the guide and its test screens. Each of the four spinners must open its
 * screens in order, and every test screen must show the right title, speak its English name and
 * shut its engine down. The lists list1 to list3 on BaseContentActivity serve as expected values:
 * entry 0 is the action-bar title, and entry n is the text the nth screen speaks.
 */
package andro.eva.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

/** J3, J5, J6, J7: each spinner entry opens its screen; J8: each test screen speaks its name. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * JUnit makes a new instance per test, so each test starts from a freshly set-up guide.
     */
    private final BaseContentActivity guide = Robolectric.setupActivity(BaseContentActivity.class);

    /**
     * Position 0 is skipped as the heading; for spi, selections 1 to 5 must start GeneralActivity,
     * InfecActivity, General1, General3Activity and General2Activity in that order.
     */
    private void assertOpens(int spinner, Class<?>... screens) {
        shadowOf(guide).clearNextStartedActivities();
        for (int position = 1; position <= screens.length; position++) {
            ((Spinner) guide.findViewById(spinner)).setSelection(position);
            // Spinner selection is delivered through a posted callback, so the main looper must
            // run before the started activity can be read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[position - 1].getName(),
                    shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void headingPositionsOpenNothingWhenTheGuideIsLaidOut() {
        // Setup selects position 0 of every spinner, and that heading must start nothing.
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void generalSpinnerOpensTheTopics() {
        assertOpens(R.id.spi, GeneralActivity.class, InfecActivity.class, General1.class,
                General3Activity.class, General2Activity.class);
    }

    @Test
    public void biochemistrySpinnerOpensBio1ToBio9() {
        assertOpens(R.id.spi1, Bio1.class, Bio2.class, Bio3.class, Bio4.class, Bio5.class,
                Bio6.class, Bio7.class, Bio8.class, Bio9.class);
    }

    @Test
    public void serologySpinnerOpensSero1ToSero5() {
        assertOpens(R.id.spi2, Sero1.class, Sero2.class, Sero3.class, Sero4.class, Sero5.class);
    }

    @Test
    public void haematologySpinnerOpensHema1ToHema4() {
        assertOpens(R.id.spi3, Hema1.class, Hema2.class, Hema3.class, Hema4.class);
    }

    /** Taps the speak control beside the title and returns what was spoken. */
    private String speak(Activity screen, int title) {
        TextView text = screen.findViewById(title);
        ViewGroup parent = (ViewGroup) text.getParent();
        // Assumes the speak control is the sibling right after the title view in the same parent.
        parent.getChildAt(parent.indexOfChild(text) + 1).performClick();
        // Reads the most recently created engine, so the screen tapped must be the last one set
        // up.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    private void assertScreensSpeak(List<String> list, Class<? extends AppCompatActivity>... screens) {
        for (int n = 1; n <= screens.length; n++) {
            AppCompatActivity screen = Robolectric.setupActivity(screens[n - 1]);
            assertEquals(list.get(0), screen.getSupportActionBar().getTitle());
            // The list entry is trimmed and runs of spaces collapse to one, so " a  b " must be
            // spoken as "a b".
            assertEquals(list.get(n).trim().replaceAll(" +", " "), speak(screen, R.id.engtitle));
        }
    }

    @Test
    public void eachTestScreenSpeaksItsName() {
        assertScreensSpeak(guide.list1, Bio1.class, Bio2.class, Bio3.class, Bio4.class, Bio5.class,
                Bio6.class, Bio7.class, Bio8.class, Bio9.class);
        assertScreensSpeak(guide.list2, Sero1.class, Sero2.class, Sero3.class, Sero4.class, Sero5.class);
        assertScreensSpeak(guide.list3, Hema1.class, Hema2.class, Hema3.class, Hema4.class);
    }

    @Test
    public void eachTestScreenShutsItsEngineDownWhenLeft() {
        for (Class<? extends Activity> screen : List.of(Bio1.class, Bio2.class, Bio3.class, Bio4.class,
                Bio5.class, Bio6.class, Bio7.class, Bio8.class, Bio9.class, Sero1.class, Sero2.class,
                Sero3.class, Sero4.class, Sero5.class, Hema1.class, Hema2.class, Hema3.class, Hema4.class)) {
            // Calling setup and then destroy runs onDestroy; the class name labels the failure if
            // the last engine was not shut down.
            Robolectric.buildActivity(screen).setup().destroy();
            assertTrue(screen.getName(),
                    shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
        }
    }

    @Test
    public void eachOfBio4sControlsSpeaksItsOwnTitle() {
        Bio4 screen = Robolectric.setupActivity(Bio4.class);
        // Bio4 has three titles, each with its own control beside it, and each control must speak
        // only its own title.
        assertEquals("Aspartate Transaminase", speak(screen, R.id.engtitle));
        assertEquals("AST", speak(screen, R.id.engtitle2));
        assertEquals("SGOT", speak(screen, R.id.engtitle3));
    }
}
