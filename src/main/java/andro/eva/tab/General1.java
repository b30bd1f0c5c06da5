/*
 * Displays a fixed reference page: onCreate inflates activity_general1 and sets a fixed action-bar
 * title, and nothing else happens on this screen.
 */
package andro.eva.tab;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class General1 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general1);
        getSupportActionBar().setTitle("\u062e\u06c6\u0626\u0627\u0645\u0627\u062f\u06d5\u06a9\u0631\u062f\u0646 \u0628\u06c6 \u067e\u0634\u06a9\u0646\u06cc\u0646");
    }
}
