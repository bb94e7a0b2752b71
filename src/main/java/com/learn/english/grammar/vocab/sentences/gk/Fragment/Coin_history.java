/*
 * Lists the coin history rows stored for one day, starting with today. The two arrow images move
 * that day back or forward one day at a time. The shown day is held in myCalendar: each step
 * writes it into txt_date as text, and load_coin_his sends that text to DatabaseHelper_two as the
 * query date. His_adapter reads the fragment's arrayList field when it binds, so replacing the
 * list and attaching the adapter again refreshes the rows. The coin total comes from
 * DatabaseHelper, and tapping txt_add_coin opens Offer_screen.
 */
package com.learn.english.grammar.vocab.sentences.gk.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper_two;
import com.learn.english.grammar.vocab.sentences.gk.Model.Coin_his_mode;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.screen.Offer_screen;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Coin_history extends Fragment {

    private RecyclerView my_recycleview;
    private His_adapter his_adapter;

    private ArrayList<Coin_his_mode> arrayList;
    private DatabaseHelper databaseHelper;
    private DatabaseHelper_two databaseHelper_two;
    private CustomLight txt_date, txt_coin, txt_add_coin;
    private ImageView img_priview, img_next;

    private String date;

    private Date my_date;
    private Calendar myCalendar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_coin_history, container, false);

        init(view);
        return view;
    }

    private void init(View view) {
        databaseHelper = DatabaseHelper.getInstance(getActivity());
        databaseHelper_two = DatabaseHelper_two.getInstance(getActivity());

        // Today as dd/MM/yyyy in the device locale, the text form the first query needs in order
        // to match stored rows.
        date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());

        myCalendar = Calendar.getInstance();
        my_date = new Date();
        myCalendar.setTime(my_date);

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        my_recycleview = view.findViewById(R.id.my_recycleview);
        my_recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Loaded before the adapter is attached because His_adapter reads arrayList directly.
        // get_coin_his returns an empty list, not null, when no rows match.
        arrayList = databaseHelper_two.get_coin_his(date);
        his_adapter = new His_adapter();
        my_recycleview.setAdapter(his_adapter);

        txt_date = view.findViewById(R.id.txt_date);
        img_priview = view.findViewById(R.id.img_priview);
        img_next = view.findViewById(R.id.img_next);
        txt_coin = view.findViewById(R.id.txt_coin);
        txt_add_coin = view.findViewById(R.id.txt_add_coin);


        // The balance is read only once, here; stepping to another day does not refresh it.
        txt_coin.setText("My Coin : " + databaseHelper.getcoin());


        txt_date.setText(dateFormat.format(myCalendar.getTime()));

        // step the shown day forward / back
        img_next.setOnClickListener(v -> {

            // Calendar.add rolls over months and years, so stepping forward from the last day of a
            // month lands on the first day of the next one.
            myCalendar.add(Calendar.DATE, 1);
            my_date = myCalendar.getTime();

            update_date();
        });
        img_priview.setOnClickListener(v -> {

            myCalendar.add(Calendar.DATE, -1);
            my_date = myCalendar.getTime();
            update_date();
        });


        // onclick add coin
        txt_add_coin.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), Offer_screen.class));

        });


    }

    private void update_date() {
        // The device locale, as the coin history rows are written. This label text is what
        // load_coin_his sends to the query.
        txt_date.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(myCalendar.getTime()));
        load_coin_his();

    }

    private void load_coin_his() {
        arrayList = databaseHelper_two.get_coin_his(txt_date.getText().toString().trim());
        // Attaching the same adapter again makes the RecyclerView drop its current views and bind
        // new ones from the replaced arrayList.
        my_recycleview.setAdapter(his_adapter);

    }

    // coin history adapter

    public class His_adapter extends RecyclerView.Adapter<His_adapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coin_his, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            holder.dateView.setText(arrayList.get(position).getDate());
            holder.titleView.setText(arrayList.get(position).getTitle());
            holder.timeView.setText(arrayList.get(position).getTime());
            // An adds value of 0 is shown in blue as a gain, so a coin value of 5 becomes "+ 5".
            // Any other adds value is shown in red as a spend, "- 5".
            if (arrayList.get(position).getAdd() == 0) {
                holder.coinView.setTextColor(Color.BLUE);

                holder.coinView.setText("+ " + arrayList.get(position).getCoin());
            } else {
                holder.coinView.setTextColor(Color.RED);

                holder.coinView.setText("- " + arrayList.get(position).getCoin());
            }

        }

        @Override
        public int getItemCount() {
            // Returns the size of the current list, so a day with no rows shows an empty view.
            return arrayList.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            CustomLight dateView,timeView,titleView,coinView;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                // These ids are looked up inside each item's layout, so they don't clash with the
                // fragment's own txt_date and txt_coin views.
                dateView = itemView.findViewById(R.id.txt_date);
                timeView = itemView.findViewById(R.id.txt_time);
                titleView = itemView.findViewById(R.id.txt_title);
                coinView = itemView.findViewById(R.id.txt_coin);

            }
        }
    }

}
