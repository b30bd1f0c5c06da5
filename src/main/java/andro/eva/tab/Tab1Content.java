/*
 * Fragment for the first tab: it inflates tab1content, fills tvtab1 with the html string resource
 * rendered as formatted text, and makes button b1 open BaseContentActivity.
 */
package andro.eva.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class Tab1Content extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View rootView = inflater.inflate( R.layout.tab1content, container, false);
        TextView tv = rootView.findViewById(R.id.tvtab1);
        Button p1 = rootView.findViewById(R.id.b1);
        tv.setText(Html.fromHtml(getString(R.string.html)));
        p1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity supplies the host activity as the context; it runs only on a click,
                // while the view is attached.
                startActivity(new Intent(getActivity(), BaseContentActivity.class));
            }
        });
        return rootView;
    }
}
