/*
 * Shows the translation records stored for one calendar day, read from DatabaseHelper_two with a
 * dd/MM/yyyy date string as the key. init sets the calendar to today, writes that date into
 * txt_date and loads the list. After that, the arrow buttons and the date picker move myCalendar,
 * and update_date formats it into txt_date and reloads. The text of txt_date is the only query
 * key, so the calendar has to be written there before each load. T_adapter reads the shared
 * arrayList field, which each load replaces, and a banner is added at the bottom when the ads-free
 * flag is 0.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper_two;
import com.learn.english.grammar.vocab.sentences.gk.Model.T_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Translate_list extends AppCompatActivity
{
    private CustomLight txt_date;

    private Date my_date;
    /**
     * Holds the selected day; every navigation path changes it, and update_date formats it into
     * txt_date.
     */
    private Calendar myCalendar;

    private DatePickerDialog date_picker;//date picker

    private ImageView img_priview, img_next;

    private T_adapter t_adapter;

    //RecyclerView
    private RecyclerView my_recycleview;

    //DatabaseHelper
    private DatabaseHelper_two databaseHelper_two;
    private DatabaseHelper databaseHelper;

    /**
     * Rows for the day shown in txt_date; each load replaces this list, and T_adapter reads it by
     * position.
     */
    private ArrayList<T_model> arrayList;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate_list);

        init();
    }

    private void init()
    {
        databaseHelper = DatabaseHelper.getInstance(this);
        databaseHelper_two = DatabaseHelper_two.getInstance(this);

        //Calender Set
        myCalendar = Calendar.getInstance();
        my_date = new Date();
        // Starts on the current date and time; only the day reaches the screen, because the format
        // has no time fields.
        myCalendar.setTime(my_date);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        sdf.format(myCalendar.getTime());

        my_recycleview = findViewById(R.id.my_recycleview);
        my_recycleview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        t_adapter = new T_adapter();
        my_recycleview.setAdapter(t_adapter);

        txt_date = findViewById(R.id.txt_date);
        img_priview = findViewById(R.id.img_priview);
        img_next = findViewById(R.id.img_next);

        // The shown text is also the query key: load_translate_list reads it back, so this format has to
        // match the date strings stored by get_translate_list.
        txt_date.setText(sdf.format(myCalendar.getTime()));
        load_translate_list();

        img_next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Adding to DAY_OF_MONTH carries over into month and year, so the last day of a
                // month moves to the first of the next.
                myCalendar.add(Calendar.DAY_OF_MONTH, 1);
                my_date = myCalendar.getTime();
                update_date();
            }
        });

        img_priview.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //priview date
                myCalendar.add(Calendar.DAY_OF_MONTH, -1);
                my_date = myCalendar.getTime();
                update_date();
            }
        });

        // The dialog opens on the date held when it is built here; later arrow moves do not change
        // the day it shows.
        date_picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth)
            {
                // Only the date fields are set; the time of day taken at start-up stays, and the
                // format ignores it.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                update_date();
            }
        },myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH));
        // Only the picker is capped at today; the arrow buttons add days without this check.
        date_picker.getDatePicker().setMaxDate(new Date().getTime());

        txt_date.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                date_picker.show();
            }
        });

        ads();
    }

    private void ads()
    {
        // The bottom container is made visible only when isAdsFree returns 0; for any other value
        // it keeps the state the layout declares.
        if (databaseHelper.isAdsFree() == 0)
        {
            RelativeLayout rel_bottom = findViewById(R.id.rel_bottom);
            rel_bottom.setVisibility(View.VISIBLE);

            AdView adView = new AdView(getApplicationContext());
            adView.setAdSize(AdSize.SMART_BANNER);

            adView.setAdUnitId(getString(R.string.ad_banner));

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            rel_bottom.addView(adView);
        }
    }

    //Update Date
    private void update_date()
    {
        String myFormat = "dd/MM/yyyy";
        // The device locale, as the screens that store the translations write the date key.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
        txt_date.setText(sdf.format(myCalendar.getTime()));

        load_translate_list();
    }

    private void load_translate_list()
    {
        // The trimmed date text is the key, and the result replaces arrayList outright.
        arrayList = databaseHelper_two.get_translate_list(txt_date.getText().toString().trim());
        // Setting the same adapter again makes the RecyclerView bind its rows again, this time
        // from the new arrayList.
        my_recycleview.setAdapter(t_adapter);
    }

    //Start Adapter-----------------------

    class T_adapter extends RecyclerView.Adapter<T_adapter.MyViewHolder>
    {

        class MyViewHolder extends RecyclerView.ViewHolder
        {
            CustomLight txtDate,txtTime,txtWord,txtMin;

            private MyViewHolder(View view)
            {
                super(view);
                txtDate = view.findViewById(R.id.txt_date);
                txtTime = view.findViewById(R.id.txt_time);
                txtWord = view.findViewById(R.id.txt_word);
                txtMin = view.findViewById(R.id.txt_min);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
        {
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_translate_list, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position)
        {
            // Rows are read by position from whatever list load_translate_list loaded last.
            holder.txtDate.setText(arrayList.get(position).getDate());
            holder.txtTime.setText(arrayList.get(position).getTime());
            holder.txtWord.setText(arrayList.get(position).getWord());
            holder.txtMin.setText(arrayList.get(position).getMin());

        }

        @Override
        public int getItemCount()
        {
            // The count follows the latest load, so a day with no stored records shows no rows.
            return arrayList.size();
        }
    }

    //End Adapter------------------------
}
