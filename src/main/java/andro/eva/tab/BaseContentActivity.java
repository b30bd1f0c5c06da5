/*
 * Shows four dropdowns that open test-information screens, and unlocks three of them only if this
 * device has been registered. The first dropdown always works. Each of the other three opens the
 * screen that matches the chosen position, but they start disabled unless a registration match is
 * found. onCreate builds a device-specific string from ANDROID_ID and then calls TestCode.
 * TestCode encrypts that string with encrypt and looks it up in the register table's name column.
 * A match enables the three dropdowns and hides the card view; no match shows the card and keeps
 * them disabled.
 */
package andro.eva.tab;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BaseContentActivity extends AppCompatActivity {

    /**
     * TestCode never disables spinner, so it stays usable whether or not the device is registered.
     */
    private Spinner spinner, spinner1, spinner2, spinner3;
    /**
     * Entry 0 of each list is a heading row. A Spinner reports its initial selection (position 0)
     * when it is laid out, so no listener acts on position 0; that keeps a screen from opening as
     * soon as the activity appears.
     */
    List<String> list;
    List<String> list1;
    List<String> list2;
    List<String> list3;
    /**
     * Opened for reading in onCreate before TestCode runs its query.
     */
    SQLiteOpenHelper openHelper;
    SQLiteDatabase sqLiteDatabase;
    /**
     * Holds the result of the registration lookup in TestCode.
     */
    Cursor cursor = null;
    /**
     * Shown when no registration row matches and hidden when one does.
     */
    private CardView cv;
    /**
     * Holds the raw ANDROID_ID. It is reversed in place twice while sb1 is built, so it ends in
     * its original order.
     */
    StringBuilder sb;
    /**
     * The composed device string that TestCode encrypts and looks up.
     */
    StringBuilder sb1;
    /**
     * The three characters at indices 1 to 3 of the ID, used as both prefix and suffix of sb1.
     */
    StringBuilder sb2;
    StringBuilder sb3;
    StringBuilder sb4;
    TelephonyManager telMng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_content);
        getSupportActionBar().setTitle("\u0695\u06ce\u0628\u06d5\u0631\u06cc \u062a\u0627\u0642\u06cc\u06af\u06d5");
        cv= findViewById(R.id.cv);
        spinner = findViewById(R.id.spi);
        spinner1 = findViewById(R.id.spi1);
        spinner2 = findViewById(R.id.spi2);
        spinner3 = findViewById(R.id.spi3);

        list=new ArrayList<>();
        list1=new ArrayList<>();
        list2=new ArrayList<>();
        list3=new ArrayList<>();

        // Six entries, so positions 1 to 5 each map to one case in the first listener's switch.
        list.add("\u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u06af\u0634\u062a\u06cc");
        list.add("\u062a\u0627\u0642\u06cc\u06af\u06d5\u06cc \u067e\u0632\u06cc\u0634\u06a9\u06cc");
        list.add("\u06a9\u06c6\u0646\u062a\u0695\u06c6\u06b5\u06cc \u0626\u06cc\u0646\u0641\u06ce\u06a9\u0634\u0646");
        list.add("\u062e\u06c6\u0626\u0627\u0645\u0627\u062f\u06d5\u06a9\u0631\u062f\u0646 \u0628\u06c6 \u067e\u0634\u06a9\u0646\u06cc\u0646");
        list.add("\u067e\u0648\u062e\u062a\u06d5\u06cc\u06d5\u0643 \u062f\u06d5\u0631\u0628\u0627\u0631\u06d5\u06cc \u062c\u06af\u06d5\u0631");
        list.add(" \u067e\u0648\u062e\u062a\u06d5\u06cc\u06d5\u0643 \u062f\u06d5\u0631\u0628\u0627\u0631\u06d5\u06cc \u06af\u0648\u0631\u0686\u06cc\u0644\u06d5\u06a9\u0627\u0646");

        // Ten entries; positions 1 to 9 open Bio1 to Bio9 in order. Inserting or reordering an
        // entry shifts which screen each test opens.
        list1.add("\u0628\u0627\u06cc\u06c6\u06a9\u06cc\u0645\u06cc\u0633\u062a\u0631\u06cc");
        list1.add("Oral Glucose Tolerance Test ");
        list1.add("Alkaline Phosphatase");
        list1.add("Amylase Enzyme");
        list1.add("Aspartate Transaminase");
        list1.add("Gamma-glutamyl  Transpeptidase");
        list1.add("Lactate Dehydrogenase");
        list1.add("Total  Serum  Bilirubin");
        list1.add("Alanine Transaminase");
        list1.add("Serum Creatinine");

        // Six entries; positions 1 to 5 open Sero1 to Sero5 in order.
        list2.add("\u0633\u06cc\u0695\u06c6\u0644\u06c6\u062c\u06cc");
        list2.add("Rheumatoid Factor");
        list2.add("Helicobater Pylori ");
        list2.add("Brucella");
        list2.add("Anti-Streptolysin-O Titer");

        list2.add("C-Reactive Protein");

        // Five entries; positions 1 to 4 open Hema1 to Hema4 in order.
        list3.add("\u0647\u06cc\u0645\u0627\u062a\u06c6\u0644\u06c6\u062c\u06cc");
        list3.add("Coagulation Time Blood Test");
        list3.add("Erythrocyte  Sedimentation  Rate");
        list3.add("Glycosylated Haemoglobin ");
        list3.add("Bleeding Time");


        // The same one-line layout is used for both the closed spinner and its dropdown rows.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 has no case and does nothing. For example, choosing the third entry
                // (position 2) opens InfecActivity.
                switch (position) {

                    case 1:
                        startActivity(new Intent(getBaseContext(), GeneralActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getBaseContext(), InfecActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(getBaseContext(), General1.class));
                        break;
                    case 4:
                        startActivity(new Intent(getBaseContext(), General3Activity.class));
                        break;
                    case 5:
                        startActivity(new Intent(getBaseContext(), General2Activity.class));
                        break;


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, list1);
        arrayAdapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner1.setAdapter(arrayAdapter1);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position n opens Bio n, for n from 1 to 9. The heading at 0 falls through.
                switch (position) {
                    case 1:
                        startActivity(new Intent(getBaseContext(), Bio1.class));
                        break;
                    case 2:
                        startActivity(new Intent(getBaseContext(), Bio2.class));
                        break;
                    case 3:
                        startActivity(new Intent(getBaseContext(), Bio3.class));
                        break;
                    case 4:
                        startActivity(new Intent(getBaseContext(), Bio4.class));
                        break;
                    case 5:
                        startActivity(new Intent(getBaseContext(), Bio5.class));
                        break;
                    case 6:
                        startActivity(new Intent(getBaseContext(), Bio6.class));
                        break;
                    case 7:
                        startActivity(new Intent(getBaseContext(), Bio7.class));
                        break;
                    case 8:
                        startActivity(new Intent(getBaseContext(), Bio8.class));
                        break;
                    case 9:
                        startActivity(new Intent(getBaseContext(), Bio9.class));
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, list2);
        arrayAdapter2.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner2.setAdapter(arrayAdapter2);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position n opens Sero n, for n from 1 to 5.
                switch (position) {
                    case 1:
                        startActivity(new Intent(getBaseContext(), Sero1.class));
                        break;
                    case 2:
                        startActivity(new Intent(getBaseContext(), Sero2.class));
                        break;
                    case 3:
                        startActivity(new Intent(getBaseContext(), Sero3.class));
                        break;
                    case 4:
                        startActivity(new Intent(getBaseContext(), Sero4.class));
                        break;
                    case 5:
                        startActivity(new Intent(getBaseContext(), Sero5.class));
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, list3);
        arrayAdapter3.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinner3.setAdapter(arrayAdapter3);
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position n opens Hema n, for n from 1 to 4.
                switch (position) {
                    case 1:
                        startActivity(new Intent(getBaseContext(), Hema1.class));
                        break;
                    case 2:
                        startActivity(new Intent(getBaseContext(), Hema2.class));
                        break;
                    case 3:
                        startActivity(new Intent(getBaseContext(), Hema3.class));
                        break;
                    case 4:
                        startActivity(new Intent(getBaseContext(), Hema4.class));
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The database must be open before TestCode, which queries it straight away.
        openHelper = new DatabaseHelper(this);
        sqLiteDatabase = openHelper.getReadableDatabase();
        sb=new StringBuilder();
        sb1=new StringBuilder();
        sb2=new StringBuilder();
        sb3=new StringBuilder();
        sb4=new StringBuilder();
        telMng = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // If the lookup returned null, StringBuilder would append the four characters "null".
        sb.append(Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID));
        // Takes indices 1, 2 and 3. The ID needs at least four characters, or substring throws
        // StringIndexOutOfBoundsException. For "abcdef" this gives "bcd".
        sb2.append(sb.substring(1,4));
        // reverse() changes sb in place and returns it, so the middle part is the reversed ID. For
        // "abcdef" sb1 becomes "bcd" + "fedcba" + "bcd" = "bcdfedcbabcd".
        sb1.append(""+sb2+sb.reverse()+sb2);
        // The second reverse puts sb back in its original order.
        sb3.append(sb.reverse());


        // Must run last, after sb1 is built and the database is open.
        TestCode();
    }

    /**
     * Decides the locked or unlocked state once, when the activity is created, from whether any
     * register row's name equals the encrypted device string.
     */
    public void TestCode() {
        // Parentheses wrap the Base64 text. If encrypt fails and returns null, concatenation
        // produces "(null)". Base64.DEFAULT adds line breaks, so a stored name must contain them
        // too to match.
        String cod="("+encrypt(key, initVector, sb1.toString())+")";
        // The value is bound as a parameter and compared for exact equality against the name
        // column.
        cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + "register" + " WHERE " + "name" + " = ? ", new String[]{cod});
        if (cursor != null) {
            // Any positive count unlocks, so duplicate matching rows act the same as one.
            if (cursor.getCount() > 0) {

                // Moves onto the first matching row; none of its columns are read.
                cursor.moveToNext();
                spinner1.setEnabled(true);
                spinner2.setEnabled(true);
                spinner3.setEnabled(true);
                // INVISIBLE hides the card but keeps its space in the layout.
                cv.setVisibility(View.INVISIBLE);

            } else {
                cv.setVisibility(View.VISIBLE);
                spinner1.setEnabled(false);
                spinner2.setEnabled(false);
                spinner3.setEnabled(false);

            }
        }
    }

    /**
     * AES accepts a 16-, 24- or 32-byte key. This string is 16 ASCII characters, so 16 bytes in
     * UTF-8 (AES-128). CBC needs an IV of exactly 16 bytes, which initVector also has.
     */
    String key = "YOUR_AES_KEY_16B";
    String initVector = "RandomInitVector";

    /**
     * Returns Base64 ciphertext, or null if anything throws. With a fixed key and IV the output is
     * deterministic, so the same device string always gives the same code for TestCode to compare.
     */
    public static String encrypt(String key, String initVector, String value) {
        try {
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            // PKCS5 padding rounds the plaintext up to the next multiple of 16 bytes. A 12-byte
            // input gives 16 bytes of ciphertext.
            byte[] encrypted = cipher.doFinal(value.getBytes());
            return Base64.encodeToString(encrypted,Base64.DEFAULT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached only after an exception has been printed.
        return null;
    }


}
