/*
 * Robolectric checks of the activation path. With nothing stored, the guide must show its card and
 * enable only the first spinner; RegisterActivity must answer empty and wrong codes with their own
 * toasts while writing no row to register; and each operator button must send an encrypted text,
 * placing a call only when CALL_PHONE is granted. Results are read from shadows: the latest toast,
 * the next started activity and the last text handed to the SMS manager.
 */
package andro.eva.tab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** J4, J10, J11: the activation gate, the code entry and the paid request. */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    /**
     * A fresh test app has an empty register table, which is the unactivated state these
     * assertions describe.
     */
    @Test
    public void unregisteredDeviceSeesTheCardAndOnlyTheFirstSpinner() {
        BaseContentActivity guide = Robolectric.setupActivity(BaseContentActivity.class);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.cv).getVisibility());
        assertTrue(guide.findViewById(R.id.spi).isEnabled());
        assertFalse(guide.findViewById(R.id.spi1).isEnabled());
        assertFalse(guide.findViewById(R.id.spi2).isEnabled());
        assertFalse(guide.findViewById(R.id.spi3).isEnabled());
    }

    /**
     * Goes through the same path as a user, typing into the code field and tapping send.
     */
    private void send(RegisterActivity register, String code) {
        ((EditText) register.findViewById(R.id.code)).setText(code);
        register.findViewById(R.id.send).performClick();
    }

    @Test
    public void emptyOrWrongCodeShowsItsToastAndStoresNothing() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        send(register, "");
        assertEquals("\n\u0628\u0640\u0640\u0640\u0640\u06c6\u0634\u06d5!\n", ShadowToast.getTextOfLatestToast());
        send(register, "(wrong)");
        assertEquals("\n\u0646\u0640\u0640\u06d5 \u06af\u0640\u0648\u0646\u062c\u0640\u0640\u0627\u0648\u06d5!\n",
                ShadowToast.getTextOfLatestToast());
        // After both rejected attempts the table must still hold zero rows.
        assertEquals(0, DatabaseUtils.queryNumEntries(
                new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase(), "register"));
    }

    @Test
    public void korekCallsTheTransferCodeThenTextsTheEncryptedId() {
        // CALL_PHONE is granted before setup, so the call is allowed; SEND_SMS is never granted
        // here, yet the test still expects a text.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS},
                shadowOf(register).getLastRequestedPermission().requestedPermissions);
        // Drops anything started during setup, so the next read returns what the click started.
        shadowOf(register).clearNextStartedActivities();
        register.findViewById(R.id.korek).performClick();
        Intent call = shadowOf(register).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Only the start of the dialled string is fixed; anything after it is not checked.
        assertTrue(call.getData().getSchemeSpecificPart().startsWith("*215*07500000002*2000#"));
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("07500000002", sms.getDestinationAddress());
        // The body must equal encrypt over the literal "null" with the activity's own key and
        // initVector, and must not be that plain word.
        assertEquals(RegisterActivity.encrypt(register.key, register.initVector, "null"), sms.getText());
        assertNotEquals("null", sms.getText());
    }

    @Test
    public void asiaWithoutCallPermissionPlacesNoCallButStillTexts() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        shadowOf(register).clearNextStartedActivities();
        register.findViewById(R.id.asia).performClick();
        // Without CALL_PHONE no activity starts, but a text still goes to the asia button's
        // number.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertEquals("07700000001", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
    }
}
