/*
 * Gates activation of the app behind a code tied to this device. On creation it reads the
 * ANDROID_ID into sb, builds the plaintext sb1 from it, and calls testActive, which hides the
 * registration layouts when the register table already holds the matching code. The activate
 * button stores typed text only when it equals the parenthesised AES/Base64 form of sb1. The two
 * operator buttons dial a fixed code and then text the encrypted id to a fixed number. Because
 * reverse() mutates sb in place, the order of the steps in onCreate decides what sb holds
 * afterwards.
 */
package andro.eva.tab;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RegisterActivity extends AppCompatActivity{
    /**
     * Holds the result of the latest testActive query and is replaced on every call.
     */
    Cursor cursor = null;
    TelephonyManager telMng;
    SQLiteOpenHelper openHelper;
    SQLiteDatabase sqLiteDatabase;
    Button activebtn, korekbtn, asiabtn;
    EditText tvCode;
    /**
     * sb holds the ANDROID_ID, sb1 the plaintext whose cipher is the activation code, sb2 a
     * three-character slice, sb3 a copy of the id, and sb4 the SMS text, which grows with every
     * operator-button press.
     */
    StringBuilder sb,sb1,sb2,sb3,sb4;
    /**
     * AES needs the UTF-8 key bytes to be 16, 24 or 32 long, so these 16 ASCII characters give
     * AES-128; the same key derives the expected code and encrypts the SMS text.
     */
    String key = "YOUR_AES_KEY_16B"; // 128 bit key

    /**
     * CBC needs exactly 16 IV bytes; a fixed IV makes encrypt return the same output for the same
     * input, which lets testActive and checkTosave compare ciphertexts as plain strings.
     */
    String initVector = "RandomInitVector"; // 16 bytes IV
    LinearLayout linearLayout, linearLayout2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The result of this request is not handled here; the two dialling methods check
        // CALL_PHONE again before starting a call.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS}, 1);
        linearLayout = findViewById(R.id.linear);
        linearLayout2 = findViewById(R.id.linear2);
        tvCode = findViewById(R.id.code);
        activebtn = findViewById(R.id.send);
        asiabtn = findViewById(R.id.asia);
        korekbtn = findViewById(R.id.korek);
        openHelper = new DatabaseHelper(this);
        // A readable handle is enough for the testActive lookup below; the activate click swaps in
        // a writable one before inserting.
        sqLiteDatabase = openHelper.getReadableDatabase();
        sb = new StringBuilder();
        sb1 =new StringBuilder();
        sb2 =new StringBuilder();
        sb3 =new StringBuilder();
        sb4 =new StringBuilder();
        telMng = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // StringBuilder.append of a null String appends the text "null", so later steps still get
        // four or more characters.
        sb.append(Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID));

        // Example with id "abcdef": this takes indices 1 to 3, giving "bcd"; an id shorter than
        // four characters makes substring throw.
        sb2.append(sb.substring(1, 4));
        // reverse() reverses sb in place and returns it, so sb1 becomes "bcd"+"fedcba"+"bcd" =
        // "bcdfedcbabcd" and sb is left reversed.
        sb1.append(""+sb2+sb.reverse()+sb2);
        // The second reverse restores sb to "abcdef", the form the operator buttons encrypt, and
        // sb3 gets that same order.
        sb3.append(sb.reverse());


        // Runs once at startup so an already activated device hides the registration layouts at
        // once; the return value is ignored here.
        testActive();
        activebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sqLiteDatabase = openHelper.getWritableDatabase();

                // testActive returns true only while no matching row exists, so an activated
                // device skips validation and no duplicate row is inserted.
                if (testActive()){
                    if (checkTosave()){
                        String code = tvCode.getText().toString();
                        insertData(code);
                        activebtn.setBackgroundColor(0xff00ff00);
                    }
                }
            }
        });
        korekbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // sb4 is appended to and never reset, so a second press sends the ciphertext twice
                // in one message.
                sb4.append(encrypt(key, initVector, sb.toString()));
                sendKorekBalance();
                try {
                    // Waits ten seconds on this thread between starting the call and sending the
                    // SMS.
                    TimeUnit.SECONDS.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sendSMStoKorek();
            }
        });
        asiabtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same sequence as the other operator button, but it dials and texts the other
                // fixed number.
                sb4.append(encrypt(key, initVector,sb.toString()));
                sendAsiaBalance();
                try {
                    TimeUnit.SECONDS.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sendSMStoAsia();
            }
        });
    }
    /**
     * Returns true only when the typed text equals "(" + encrypt(sb1) + ")"; empty input and a
     * mismatch each show their own toast and return false.
     */
    public boolean checkTosave(){
        boolean bo =false;
        if (tvCode.getText().toString().isEmpty()){
            Toast.makeText(getApplicationContext(),"\n\u0628\u0640\u0640\u0640\u0640\u06c6\u0634\u06d5!\n",Toast.LENGTH_SHORT).show();
        }else {
            if (tvCode.getText().toString().equals("("+encrypt(key, initVector,sb1.toString())+")")){
                Toast.makeText(getApplicationContext(),"\n\u06af\u0640\u0648\u0646\u062c\u0640\u0640\u0627\u0648\u06d5!\n",Toast.LENGTH_SHORT).show();
                bo = true;
            }else {
                Toast.makeText(getApplicationContext(),"\n\u0646\u0640\u0640\u06d5 \u06af\u0640\u0648\u0646\u062c\u0640\u0640\u0627\u0648\u06d5!\n",Toast.LENGTH_SHORT).show();
            }
        }
        return bo;
    }
    /**
     * Writes into the name column through the current sqLiteDatabase field, which must already be
     * the writable handle; the row id returned by insert is ignored.
     */
    public void insertData(String cod){
        ContentValues conval = new ContentValues();
        conval.put("name", cod);
        sqLiteDatabase.insert("register", null, conval);
    }
    /**
     * Looks up the expected code with a bound parameter. A match shows a toast, turns the button
     * green, hides both layouts and returns false. No row, or a null cursor, returns true, meaning
     * activation is still needed.
     */
    public boolean testActive(){
        boolean bo = false;
        String cod = "("+encrypt(key, initVector,sb1.toString())+")";
        cursor = sqLiteDatabase.rawQuery("SELECT * FROM register WHERE name = ? ", new String[]{cod});
        if (cursor != null){
            if (cursor.getCount()>0){
                cursor.moveToNext();
                Toast.makeText(getApplicationContext(),"\n\u0626\u0640\u06d5\u06a9\u0640\u0640\u062a\u06cc\u06a4 \u06a9\u0640\u0631\u0627\u0648\u06d5!\n",Toast.LENGTH_SHORT).show();
                activebtn.setBackgroundColor(0xff00ff00);
                linearLayout.setVisibility(View.INVISIBLE);
                linearLayout2.setVisibility(View.INVISIBLE);
            }else {
                bo =true;
            }
        }else {
            bo =true;
        }
        return bo;
    }
    /**
     * Encrypts the value's default-charset bytes with AES/CBC/PKCS5 and Base64-encodes them with
     * DEFAULT flags, which add line terminators. Any exception is printed and null is returned,
     * which callers concatenate as "(null)".
     */
    public static String encrypt(String key, String initVector, String value) {
        String st = null;
        try {
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            byte[] encrypted = cipher.doFinal(value.getBytes());

            st = Base64.encodeToString(encrypted,Base64.DEFAULT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return st;
    }
    public void sendAsiaBalance(){
        Intent calli = new Intent(Intent.ACTION_CALL);
        String ca = "*123*2000*07700000001# ";
        calli.setData(Uri.parse("tel:" + ca));

        // This replaces the data set just above; Uri.encode turns '#' into %23 so the tel URI does
        // not treat it as a fragment marker.
        calli.setData(Uri.parse("tel:" + Uri.encode(ca)));
        // Without the CALL_PHONE grant nothing is dialled and no message is shown.
        if (ActivityCompat.checkSelfPermission(getApplication(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(calli);
        }
    }
    /**
     * Works like sendAsiaBalance but with its own fixed code: encoded tel URI, then a call only if
     * CALL_PHONE is granted.
     */
    public void sendKorekBalance(){
        Intent calli = new Intent(Intent.ACTION_CALL);
        String ca = "*215*07500000002*2000# ";
        calli.setData(Uri.parse("tel:" + ca));

        calli.setData(Uri.parse("tel:" + Uri.encode(ca)));
        if (ActivityCompat.checkSelfPermission(getApplication(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(calli);
        }
    }
    /**
     * Texts whatever sb4 has built up; no sent or delivery intents are passed, so the outcome is
     * not reported back.
     */
    private void sendSMStoKorek() {

        String number = "07500000002";
        String message = sb4.toString();
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(number, null, message, null, null);
    }
    /**
     * Same as sendSMStoKorek, aimed at the other fixed number.
     */
    private void sendSMStoAsia() {


        String number = "07700000001";
        String message = sb4.toString();
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(number, null, message, null, null);
    }
}
