/*
 * Shows one test page and speaks its English title, held in engtitle, when the layout's control
 * calls myText. onCreate sets the layout and action-bar title and starts the engine, whose
 * callback picks UK English. onDestroy releases the engine.
 */
package andro.eva.tab;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class Bio9 extends AppCompatActivity {
    private TextToSpeech tt;
    private TextView engtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bio9);


        engtitle =  findViewById(R.id.engtitle);
        getSupportActionBar().setTitle("\u0628\u0627\u06cc\u06c6\u06a9\u06cc\u0645\u06cc\u0633\u062a\u0631\u06cc");
        // The application context keeps the engine from being tied to this activity. onInit runs
        // after the constructor returns, so tt is already assigned when it is used there.
        tt=new TextToSpeech(getApplicationContext(),new TextToSpeech.OnInitListener(){

            @Override
            public void onInit(int status) {
                // Only a start that did not report ERROR gets UK English; after a failed start the
                // language stays unset.
                if(status!=TextToSpeech.ERROR){
                    tt.setLanguage(Locale.UK);
                }
            }
        });


    }
        /**
         * Text sent before onInit has run is not spoken. QUEUE_FLUSH cuts off anything still
         * playing, so repeated taps restart rather than queue.
         */
        public void myText(View view)
        {

            String toSpeak= engtitle.getText().toString();
            tt.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);//speaking

    }
    @Override
    protected void onDestroy() {
        // The engine is shut down before the superclass call, while the screen is still being torn
        // down.
        tt.shutdown();
        super.onDestroy();
    }
}
