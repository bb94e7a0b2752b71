/*
 * Shows a list of Pr_cat_model titles in the Nunito Light font, and tapping a title opens
 * Pr_sub_cat_fragment for that category. The fragment gets the category id and title as arguments.
 * It replaces the content of rel_container with a back-stack entry named pr_sub_cat, so Back
 * returns to this list. The activity passed in must be an AppCompatActivity for the cast in the
 * click handler.
 */
package com.learn.english.grammar.vocab.sentences.gk.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.learn.english.grammar.vocab.sentences.gk.Fragment.Pr_sub_cat_fragment;
import com.learn.english.grammar.vocab.sentences.gk.Model.Pr_cat_model;
import com.learn.english.grammar.vocab.sentences.gk.R;

import java.util.ArrayList;

public class Pr_cat_adapter extends RecyclerView.Adapter<Pr_cat_adapter.MyViewHolder> {
    private ArrayList<Pr_cat_model> arrayList;
    private Activity activity;
    /**
     * Loaded once from the app's assets in the constructor and reused for every row, instead of
     * reading the font file on each bind.
     */
    private Typeface typeface;

    public Pr_cat_adapter(Activity context, ArrayList<Pr_cat_model> arrayList) {
        this.arrayList = arrayList;
        this.activity = context;
        this.typeface= Typeface.createFromAsset(context.getAssets(),
                "fonts/Nunito-Light.ttf");

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pr_cat, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.title.setText(arrayList.get(position).getTitle());
        holder.title.setTypeface(typeface);
        // Only the title view takes clicks, not the whole row.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each click begins its own transaction, because a transaction that has been
                // committed cannot be committed again.
                FragmentTransaction fragmentTransaction = ((AppCompatActivity) activity)
                        .getSupportFragmentManager().beginTransaction();
                Pr_sub_cat_fragment prSubCatFragment = new Pr_sub_cat_fragment();
                Bundle bundle = new Bundle();
                bundle.putInt("cat_id", arrayList.get(position).getId());
                bundle.putString("header", arrayList.get(position).getTitle());
                prSubCatFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.rel_container, prSubCatFragment, "pr_sub_cat");
                fragmentTransaction.addToBackStack("pr_sub_cat");
                fragmentTransaction.commit();

            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_name);
        }
    }
}
