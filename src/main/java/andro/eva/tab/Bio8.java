/*
 * Screen with three text views, each spoken aloud by its own handler through one shared
 * TextToSpeech engine. myText, myText1 and myText2 map to engtitle, engtitle2 and engtitle3. The
 * engine is set to UK English after initializing and shut down in onDestroy.
 */
package andro.eva.tab;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class Bio8 extends AppCompatActivity {
    private TextToSpeech tt;
    TextView engtitle,engtitle2,engtitle3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bio8);
        getSupportActionBar().setTitle("\u0628\u0627\u06cc\u06c6\u06a9\u06cc\u0645\u06cc\u0633\u062a\u0631\u06cc");
        engtitle= findViewById(R.id.engtitle);
        engtitle2= findViewById(R.id.engtitle2);
        engtitle3= findViewById(R.id.engtitle3);
        // All three handlers depend on this engine. Its locale is changed only after a non-ERROR
        // init status.
        tt=new TextToSpeech(getApplicationContext(),new TextToSpeech.OnInitListener(){

            @Override
            public void onInit(int status) {
                if(status!=TextToSpeech.ERROR){
                    tt.setLanguage(Locale.UK);
                }
            }
        });




    }
    /**
     * QUEUE_FLUSH in every handler means starting one text stops whichever is still playing.
     */
    public void myText(View view)
    {

        String toSpeak= engtitle.getText().toString();
        tt.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);//speaking

    }

    /**
     * Speaks engtitle2, replacing any current speech.
     */
    public void myText1(View view)
    {

        String toSpeak= engtitle2.getText().toString();
        tt.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);//speaking

    }
    /**
     * Speaks engtitle3, replacing any current speech.
     */
    public void myText2(View view)
    {

        String toSpeak= engtitle3.getText().toString();
        tt.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);//speaking

    }
    @Override
    protected void onDestroy() {
        // One shutdown releases the engine shared by all three handlers.
        tt.shutdown();
        super.onDestroy();
    }
}
