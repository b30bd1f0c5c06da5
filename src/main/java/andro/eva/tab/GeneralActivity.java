/*
 * Displays the page inflated from activity_general under a fixed action-bar title; it keeps no
 * state and handles no input.
 */
package andro.eva.tab;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class GeneralActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        getSupportActionBar().setTitle("\u062a\u0627\u0642\u06cc\u06af\u06d5\u06cc \u067e\u0632\u06cc\u0634\u06a9\u06cc");
    }
}
