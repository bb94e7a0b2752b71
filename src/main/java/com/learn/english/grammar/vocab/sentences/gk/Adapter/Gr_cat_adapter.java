/*
 * Shows the grammar categories as a RecyclerView list in which each row displays a category title,
 * and tapping a row opens that category's sub-category screen. The click handler builds a
 * GrammerSubcatFragment whose arguments carry the category id and title. It then swaps that
 * fragment into the activity's rel_container view with a back-stack entry, so Back returns to this
 * list. The activity passed in must be an AppCompatActivity, because both the constructor and the
 * click handler cast it to reach the support fragment manager.
 */
package com.learn.english.grammar.vocab.sentences.gk.Adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.learn.english.grammar.vocab.sentences.gk.Fragment.GrammerSubcatFragment;
import com.learn.english.grammar.vocab.sentences.gk.Model.Gr_cat_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;

import java.util.ArrayList;

public class Gr_cat_adapter extends RecyclerView.Adapter<Gr_cat_adapter.MyViewHolder> {
    private Activity activity;
    private ArrayList<Gr_cat_model> arrayList;

    /**
     * Holds the most recent transaction; the constructor fills it, and each click replaces it
     * before committing.
     */
    private FragmentTransaction fragmentTransaction;



    public Gr_cat_adapter(Activity context, ArrayList<Gr_cat_model> arrayList) {
        this.arrayList = arrayList;
        this.activity = context;
        fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();

    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gramer_cat, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title.setText(arrayList.get(position).getTitle());

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GrammerSubcatFragment grammerSubcatFragment = new GrammerSubcatFragment();
                Bundle bundle = new Bundle();
                // The id and title are read from the list at click time, using the position
                // captured when this row was bound.
                bundle.putInt("cat_id", arrayList.get(position).getId());
                bundle.putString("header", arrayList.get(position).getTitle());
                grammerSubcatFragment.setArguments(bundle);
                // a transaction can only be committed once, so start a fresh one per click
                fragmentTransaction = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.rel_container, grammerSubcatFragment, "gr_sub_cat");
                // Recording the replace under the name gr_sub_cat lets the back button restore the
                // category list.
                fragmentTransaction.addToBackStack("gr_sub_cat");
                fragmentTransaction.commit();

            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CustomLight title;
        RelativeLayout cloud;
        RelativeLayout card;

        MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_name);
            cloud = itemView.findViewById(R.id.rel_cloude);
            card = itemView.findViewById(R.id.txt_card);
        }
    }
}
