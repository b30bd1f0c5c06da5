/*
 * Fragment for the register tab: it inflates tab3register and makes the active button open
 * RegisterActivity, where the activation check and code entry happen.
 */
package andro.eva.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class Tab3Register extends Fragment {

    /**
     * Both views are looked up in onCreateView and live only as long as its inflated layout.
     */
    TextView tv;
    Button activebtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate( R.layout.tab3register, container, false);

        tv = rootView.findViewById(R.id.tvtab3);
        activebtn = rootView.findViewById(R.id.active);
        activebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the host activity as the context; a new RegisterActivity starts on every
                // click.
                startActivity(new Intent(getActivity(), RegisterActivity.class));
            }
        });
        return rootView;
    }
}
