/*
 * Builds the launcher's tab pager: the labels come from R.array.tabs, and the adapter maps each
 * position to a fragment, creating one only when the pager first needs that page.
 */
package andro.eva.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: hosts the intro, about and register tabs in a ViewPager.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The titles array also fixes the page count, so with three labels positions 0, 1 and 2
        // give Tab1Content, Tab2About and Tab3Register; any extra label would get another
        // Tab3Register.
        final String[] titles = getResources().getStringArray(R.array.tabs);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new Tab1Content();
                    case 1:
                        return new Tab2About();
                    default:
                        return new Tab3Register();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // position is always below titles.length, since getCount returns that length.
                return titles[position];
            }
        });
    }
}
