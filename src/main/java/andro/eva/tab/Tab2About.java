package andro.eva.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Tab2About extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate( R.layout.tab2about, container, false);
        TextView view = rootView.findViewById(R.id.tvtab2);
        TextView view1 = rootView.findViewById(R.id.tvtab20);
        TextView view2 = rootView.findViewById(R.id.tvtab21);
        return rootView;
    }
}
