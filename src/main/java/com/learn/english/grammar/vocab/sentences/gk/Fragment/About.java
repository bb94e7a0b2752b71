/*
 * Shows one of two panels from fragment_about, the earning info or the about text, chosen by the
 * "mode" string in the fragment's arguments. onCreate reads that argument before onCreateView
 * calls init, and init shows one panel and hides the other.
 */
package com.learn.english.grammar.vocab.sentences.gk.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.learn.english.grammar.vocab.sentences.gk.R;

public class About extends Fragment {

    private String mode;
    private RelativeLayout rel_earn_info, rel_about;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_about, container, false);

        init(view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mode = getArguments().getString("mode");
        }
    }

    private void init(View view) {
        rel_earn_info = view.findViewById(R.id.rel_earn_info);
        rel_about = view.findViewById(R.id.rel_about);

        // Only the exact values "earn_info" and "about" change visibility. Any other string leaves
        // both panels as the layout defines them.
        switch (mode) {
            case "earn_info":
                rel_earn_info.setVisibility(View.VISIBLE);
                rel_about.setVisibility(View.GONE);
                break;
            case "about":
                rel_earn_info.setVisibility(View.GONE);
                rel_about.setVisibility(View.VISIBLE);
                break;
        }
    }
}
