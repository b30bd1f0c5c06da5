/*
 * Shows the third haematology test page and, when the layout's control calls myText, speaks the
 * English title in engtitle in UK English, using an engine that lives from onCreate until
 * onDestroy shuts it down.
 */
package andro.eva.tab;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class Hema3 extends AppCompatActivity {
    private TextToSpeech tt;
    private TextView engtitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hema3);

        engtitle = findViewById(R.id.engtitle);
        // Shared by all haematology screens; GuideTest checks it against the first entry of list3.
        getSupportActionBar().setTitle("\u0647\u06cc\u0645\u0627\u062a\u06c6\u0644\u06c6\u062c\u06cc");
        tt = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                if (status != TextToSpeech.ERROR) {
                    tt.setLanguage(Locale.UK);
                }

            }
        });
    }
    /**
     * method for text to speech
     **/
    public void myText(View view) {
        // The text is taken at tap time, and QUEUE_FLUSH drops anything still being spoken so taps
        // restart.
        String text = engtitle.getText().toString();
        tt.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
    @Override
    protected void onDestroy() {
        tt.shutdown();
        super.onDestroy();
    }
}
