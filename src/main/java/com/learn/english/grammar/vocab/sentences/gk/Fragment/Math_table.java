/*
 * Builds a ten-row multiplication table for the number passed as the int argument mode: onCreate
 * stores it and onCreateView inflates one row per multiplier into line_container.
 */
package com.learn.english.grammar.vocab.sentences.gk.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;

public class Math_table extends Fragment {

    private int number;
    private LinearLayout line_container;

    public Math_table() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or no "mode" key, number stays 0 and every answer shows 0.
        if (getArguments() != null) {
            number = getArguments().getInt("mode");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_math_table, container, false);
        line_container = view.findViewById(R.id.line_container);

        // Ten rows: with number 7 they run from 7 x 1 = 7 to 7 x 10 = 70.
        for (int j = 1; j <= 10; j++) {
            // inflate returns the row itself only because attachToRoot is false; the row takes
            // line_container's layout params and is attached by addView below.
            LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mView = inflater1.inflate(R.layout.item_maths_table1, line_container, false);

            CustomLight txt_a = mView.findViewById(R.id.txt_a);
            CustomLight txt_b = mView.findViewById(R.id.txt_b);
            CustomLight txt_ans = mView.findViewById(R.id.txt_ans);

            txt_a.setText(number + "");
            txt_b.setText(String.valueOf(j));
            // Math_table_level sends numbers from 1 to 100, so the largest answer is 100 x 10 =
            // 1000, far from int overflow.
            txt_ans.setText((number * j) + "");


            line_container.addView(mView);
        }

        return view;
    }
}
