/*
 * Stand-in for RongCloud IM's ConversationListFragment (the IM kit's screen part for the conversation list):
 * there is no IM server here, so it is a plain, empty list.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Shows the conversation list: an empty list, as no IM server sends any.
 */
public class ConversationListFragment extends Fragment {

    private Uri mUri;

    /**
     * Keeps the rong:// address that says which conversation types the list shows.
     */
    public void setUri(Uri uri) {
        // The address is only kept here. RongCloud's fragment uses it to pick which conversation
        // types to load.
        mUri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is always empty here. RongCloud's fragment lists the user's conversations of the
        // types its address names.
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1,
                new ArrayList<String>()));
        return list;
    }
}
