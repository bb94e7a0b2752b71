/*
 * Offers the math practice menu: four arithmetic tiles open Math_level with a "mode" string, the
 * table tile opens Math_table_level, two tiles only show a coming-soon message, and the back arrow
 * finishes the activity. Every screen opened here replaces the contents of R.id.rel_container in
 * the host activity and is added to the back stack, so Back returns to this menu.
 */
package com.learn.english.grammar.vocab.sentences.gk.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Constants;

public class Math_home extends Fragment {

    private ImageView img_back;
    /**
     * These references are used only to wire listeners in onCreateView; nothing else in this class
     * reads them.
     */
    private RelativeLayout rel_plus, rel_minus, rel_multiple, rel_division, rel_mix,
            rel_other, rel_table;

    public Math_home() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_math_home, container, false);
        img_back = view.findViewById(R.id.img_back);

        rel_plus = view.findViewById(R.id.rel_plus);
        rel_minus = view.findViewById(R.id.rel_minus);
        rel_multiple = view.findViewById(R.id.rel_multiple);
        rel_division = view.findViewById(R.id.rel_division);
        rel_mix = view.findViewById(R.id.rel_mix);
        rel_other = view.findViewById(R.id.rel_other);
        rel_table = view.findViewById(R.id.rel_table);

        // Each arithmetic tile creates a new Math_level, puts one mode value in its arguments and
        // commits a replace under the tag and back-stack name math_level; the four listeners
        // differ only in that value.
        rel_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transaction goes through the activity's fragment manager, not a child
                // manager, so the new screen replaces this whole menu inside rel_container.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                Math_level math_level = new Math_level();
                Bundle bundle = new Bundle();
                // The plus tile sends adds, not plus, so mode values and tile names do not line up
                // one to one.
                bundle.putString("mode", "adds");
                math_level.setArguments(bundle);
                transaction.replace(R.id.rel_container, math_level, "math_level");
                transaction.addToBackStack("math_level");
                transaction.commit();
            }
        });

        rel_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                Math_level math_level = new Math_level();
                Bundle bundle = new Bundle();
                bundle.putString("mode", "minus");
                math_level.setArguments(bundle);
                transaction.replace(R.id.rel_container, math_level, "math_level");
                transaction.addToBackStack("math_level");
                transaction.commit();
            }
        });

        rel_multiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                Math_level math_level = new Math_level();
                Bundle bundle = new Bundle();
                bundle.putString("mode", "multiple");
                math_level.setArguments(bundle);
                transaction.replace(R.id.rel_container, math_level, "math_level");
                transaction.addToBackStack("math_level");
                transaction.commit();
            }
        });

        rel_division.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                Math_level math_level = new Math_level();
                Bundle bundle = new Bundle();
                bundle.putString("mode", "division");
                math_level.setArguments(bundle);
                transaction.replace(R.id.rel_container, math_level, "math_level");
                transaction.addToBackStack("math_level");
                transaction.commit();
            }
        });

        rel_mix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mix and other open no screen; they only pass their message to
                // Constants.noInternetFragment and commit no transaction.
                Constants.noInternetFragment(getActivity(), "Coming soon! you will get in next version!!");

            }
        });

        rel_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Constants.noInternetFragment(getActivity(), "Coming soon! you will get in next version!!");

            }
        });

        rel_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // The table tile passes no arguments and uses its own tag and back-stack name,
                // math_table, instead of math_level.
                transaction.replace(R.id.rel_container, new Math_table_level(), "math_table");
                transaction.addToBackStack("math_table");
                transaction.commit();

            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the whole activity rather than popping the back stack.
                getActivity().finish();

            }
        });

        return view;
    }
}
