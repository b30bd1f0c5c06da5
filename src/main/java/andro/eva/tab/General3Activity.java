/*
 * Displays a fixed reference page: onCreate inflates activity_general3 and sets a fixed action-bar
 * title, with no other behaviour or state.
 */
package andro.eva.tab;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class General3Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general3);
        getSupportActionBar().setTitle("\u067e\u0648\u062e\u062a\u06d5\u06cc\u06d5\u0643 \u062f\u06d5\u0631\u0628\u0627\u0631\u06d5\u06cc \u062c\u06af\u06d5\u0631");
    }
}
