/*
 * Shows a four-column grid of the numbers 1 to 100, and tapping a number opens Math_table for it.
 * The inner Table_adapter holds no data list: the item count is fixed and each cell's label and
 * target are computed from its position.
 */
package com.learn.english.grammar.vocab.sentences.gk.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomTextViewBold;

public class Math_table_level extends Fragment {

    private RecyclerView my_recycleview;
    private Table_adapter table_adapter;

    public Math_table_level() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_math_table_level, container, false);
        my_recycleview = view.findViewById(R.id.my_recycleview);
        // With four columns, the 100 items fill 25 rows.
        my_recycleview.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        table_adapter = new Table_adapter();
        my_recycleview.setAdapter(table_adapter);

        return view;
    }


    public class Table_adapter extends RecyclerView.Adapter<Table_adapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder {
            CustomTextViewBold title;


            public MyViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.txt_title);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_maths_table, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Position 0 shows 1 and position 99 shows 100; the same position + 1 is sent as the
            // table number below.
            holder.title.setText((position + 1) + "");
            // A listener is set on every bind, replacing the one from the cell's previous
            // position, so a recycled cell opens the number it now shows.
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    Math_table math_table = new Math_table();
                    Bundle bundle = new Bundle();
                    // Stored with putInt, which Math_table reads with getInt under the same mode
                    // key.
                    bundle.putInt("mode", position + 1);
                    math_table.setArguments(bundle);
                    // Committed under the tag and back-stack name score, replacing the grid in
                    // rel_container, so Back returns to the grid.
                    transaction.replace(R.id.rel_container, math_table, "score");
                    transaction.addToBackStack("score");
                    transaction.commit();

                }
            });
        }

        @Override
        public int getItemCount() {
            return 100;
        }
    }

}
