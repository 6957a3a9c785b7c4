// Shared by the stand-ins for the separate tool modules (not in this project): a page that only
// shows the tool's name.
package com.tools.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public abstract class ToolNamePage extends Fragment {

    private final String name;

    protected ToolNamePage(String name) {
        this.name = name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(name);
        return view;
    }
}
