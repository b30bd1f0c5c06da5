/*
 * Displays the page inflated from activity_infec under a fixed action-bar title, holding no state
 * and reacting to no input of its own.
 */
package andro.eva.tab;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class InfecActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infec);
        getSupportActionBar().setTitle("\u06a9\u06c6\u0646\u062a\u0695\u06c6\u06b5\u06cc \u0626\u06cc\u0646\u0641\u06ce\u06a9\u0634\u0646");
    }
}
