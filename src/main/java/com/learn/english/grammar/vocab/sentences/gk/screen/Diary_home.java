/*
 * Shows diary notes grouped by date: a horizontal strip of saved dates and a vertical list of the
 * notes for the selected date, held in mydate. onCreate starts LongOperation, which shows a
 * loading view, loads the first date and its notes through init, then runs init2 to set up the
 * lists, the adapters and the add button before hiding the loader. Both inner adapters read the
 * activity's list fields directly. The screen therefore refreshes by reassigning those lists and
 * building new adapters through setdata, after a date tap, a delete, or a return from the write or
 * view screen. The message text shows when there are no dates, or no notes for the selected date.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper_two;
import com.learn.english.grammar.vocab.sentences.gk.Model.Diary_model;
import com.learn.english.grammar.vocab.sentences.gk.R;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomLight;
import com.learn.english.grammar.vocab.sentences.gk.Utils.CustomTextViewBold;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Diary_home extends AppCompatActivity {
    private RelativeLayout rel_add,rel_loadview;
    private RecyclerView my_recycleview,my_recycleview1;
    private ArrayList<String>arrayList_date;
    private ArrayList<Diary_model>arrayList_note;
    /**
     * Selected date string; the date strip compares each entry to it to pick the highlighted one,
     * and reloads after returning from another screen use it.
     */
    private String mydate;
    private CustomTextViewBold txt_message;
    private Date_adapter date_adapter;
    private Note_adapter note_adapter;
    private DatabaseHelper_two databaseHelper;
    /**
     * Note index that onActivityResult scrolls to: the tapped card's position, or the note count
     * at the moment Add was pressed.
     */
    private int mylastpos=0;

    /**
     * Assigns views and loads data only; layout managers and adapters come later in init2. With no
     * saved dates, mydate stays null and the note list stays empty.
     */
    private void init()
    {
        txt_message=findViewById(R.id.txt_message);
            rel_add=findViewById(R.id.rel_add);
            databaseHelper=DatabaseHelper_two.getInstance(this);
            arrayList_date=new ArrayList<>();
            arrayList_note=new ArrayList<>();
            my_recycleview=findViewById(R.id.my_recycleview);
            my_recycleview1=findViewById(R.id.my_recycleview1);
            arrayList_date=databaseHelper.get_diary_date();
            if (arrayList_date.size()!=0)
            {
                mydate=arrayList_date.get(0);
                arrayList_note=databaseHelper.get_diary_data(arrayList_date.get(0));
            }



    }

    /**
     * Builds fresh adapters rather than notifying the old ones, so every bind rereads
     * arrayList_date, arrayList_note and mydate. Date taps and deletes rely on this to move the
     * date highlight.
     */
    private void setdata()
    {
        if (arrayList_date.size()!=0)
        {
            txt_message.setVisibility(View.GONE);
            date_adapter=new Date_adapter();
            my_recycleview.setAdapter(date_adapter);

            if (arrayList_note.size()!=0)
            {
                txt_message.setVisibility(View.GONE);
                note_adapter=new Note_adapter();
                my_recycleview1.setAdapter(note_adapter);
            }
            else
            {
                txt_message.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            txt_message.setVisibility(View.VISIBLE);
        }

    }

    private void init2()
    {
            my_recycleview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
            my_recycleview1.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
            my_recycleview1.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
            // setdata needs the layout managers set above before it attaches adapters.
            setdata();

            rel_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Today in day-month-year form with dash separators, so the reload after
                    // writing targets today's notes and Date_adapter can split the string into
                    // three parts.
                    mydate=new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date());
                    if (arrayList_note.size()!=0)
                    {
                        // With 4 notes, mylastpos becomes 4, the index a fifth note would take
                        // after the reload. When the list is empty, the previous value is kept.
                        mylastpos=arrayList_note.size();
                    }

                    Intent intent=new Intent(Diary_home.this,Diary_write.class);
                    startActivityForResult(intent,5);
                }
            });

            rel_loadview.setVisibility(View.GONE);



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_home);
        rel_loadview=findViewById(R.id.rel_loadview);
        new LongOperation().execute();

    }

    /**
     * Result is unused. doInBackground runs init after a pause, then onPostExecute runs init2 on
     * the main thread. init has to finish first because init2 uses the views and lists it assigns.
     */
    class LongOperation extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadData();
        }

        @Override
        protected void onPreExecute() {
            rel_loadview.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Object result) {

            showData();
        }

        private String loadData() {
            try {
                // If the sleep is interrupted, init is skipped, but onPostExecute still runs
                // init2.
                Thread.sleep(300);
                init();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        private void showData() {
            init2();

        }
    }

    /**
     * Handles both the add (5) and view (7) screens. Notes are reloaded for mydate, which is
     * today's date after an add. When no dates come back, the message shows and the adapters
     * are told that their lists are empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        arrayList_note.clear();
        arrayList_date.clear();
        // The reference is replaced by a fresh list from the database, so the clear above only
        // empties the old list object.
        arrayList_date=databaseHelper.get_diary_date();
        if (arrayList_date.size()!=0)
        {
            arrayList_note=databaseHelper.get_diary_data(mydate);
            if (arrayList_date.size()!=0)
            {
                txt_message.setVisibility(View.GONE);
                date_adapter=new Date_adapter();
                my_recycleview.setAdapter(date_adapter);

                if (arrayList_note.size()!=0)
                {
                    txt_message.setVisibility(View.GONE);
                    note_adapter=new Note_adapter();
                    my_recycleview1.setAdapter(note_adapter);
                    // After viewing the note at index 2, the list returns to index 2; after an
                    // add, it goes to the old note count.
                    my_recycleview1.scrollToPosition(mylastpos);
                }
                else
                {
                    txt_message.setVisibility(View.VISIBLE);
                    note_adapter.notifyDataSetChanged();
                }
            }
            else
            {
                txt_message.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            txt_message.setVisibility(View.VISIBLE);
            if (date_adapter != null) date_adapter.notifyDataSetChanged();
            if (note_adapter != null) note_adapter.notifyDataSetChanged();
        }
    }

    class Note_adapter extends RecyclerView.Adapter<Note_adapter.MyViewHolder>
    {

        @Override
        public Note_adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Built with attachToRoot false; RecyclerView attaches the row itself.
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_note,parent,false));
        }

        @Override
        public void onBindViewHolder( MyViewHolder holder,  int position) {

            // Position 0 shows "(1) ".
            holder.numberText.setText("("+(position+1)+") ");
            holder.timeText.setText(arrayList_note.get(position).getTime());
            holder.noteText.setText(arrayList_note.get(position).getNote());
            // Optional parts are hidden before being shown again, because recycled holders keep
            // the visibility set by an earlier row.
            holder.lineContainer.setVisibility(View.GONE);
            holder.imgText.setVisibility(View.GONE);

            // The literal string "null" marks a note with no images. Otherwise the comma-separated
            // names are counted: "a.jpg,b.jpg,c.jpg" gives "(3 Photos)".
            if(!arrayList_note.get(position).getImg_name().equals("null"))
            {
                holder.imgText.setVisibility(View.VISIBLE);
                String []myimg=arrayList_note.get(position).getImg_name().split(",");
                holder.imgText.setText("("+myimg.length+" Photos)");
            }
            holder.audioText.setVisibility(View.GONE);
            // Same rule for recordings: a value other than "null" is split on commas and counted.
            if(!arrayList_note.get(position).getAudio().equals("null"))
            {
                holder.audioText.setVisibility(View.VISIBLE);
                String []myaudio=arrayList_note.get(position).getAudio().split(",");
                holder.audioText.setText("("+myaudio.length+" Record File)");
            }

            // Color.parseColor throws IllegalArgumentException if the stored color is not a valid
            // color string.
            holder.cardView.setCardBackgroundColor(Color.parseColor(arrayList_note.get(position).getBg_color()));
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stored so the list scrolls back to this card when Diary_view returns to
                    // onActivityResult with request 7.
                    mylastpos=position;
                    Intent intent=new Intent(Diary_home.this,Diary_view.class);
                    intent.putExtra("note_array",arrayList_note);
                    intent.putExtra("pos",position);
                    intent.putExtra("date",mydate);
                    startActivityForResult(intent,7);
                }
            });
            holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes by the note's id turned into a string, before the reload below.
                    databaseHelper.dairy_delete(String.valueOf(arrayList_note.get(position).getId()));
                    // Reloaded from the database for mydate, with the date strip and the message.
                    arrayList_date=databaseHelper.get_diary_date();
                    arrayList_note=databaseHelper.get_diary_data(mydate);
                    setdata();
                    date_adapter.notifyDataSetChanged();
                    notifyDataSetChanged();
                }
            });


        }

        @Override
        public int getItemCount() {
            return arrayList_note.size();
        }


        class MyViewHolder extends RecyclerView.ViewHolder
        {
            CustomTextViewBold numberText,noteText;
            CustomLight timeText,imgText,audioText;
            CardView cardView;
            LinearLayout lineContainer;
            ImageView deleteImage;
            public MyViewHolder( View itemView) {
                super(itemView);
                numberText=itemView.findViewById(R.id.txt_number);
                lineContainer=itemView.findViewById(R.id.line_container);
                deleteImage=itemView.findViewById(R.id.img_delete);
                timeText=itemView.findViewById(R.id.txt_time);
                noteText=itemView.findViewById(R.id.txt_note);
                cardView=itemView.findViewById(R.id.rel_bg);
                audioText=itemView.findViewById(R.id.txt_audio);
                imgText=itemView.findViewById(R.id.txt_img);
            }
        }
    }

    /**
     * One chip per saved date. Tapping a chip switches the note list to that date.
     */
    class Date_adapter extends RecyclerView.Adapter<Date_adapter.MyViewHolder>
    {

        @Override
        public Date_adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_date, parent,false));
        }

        @Override
        public void onBindViewHolder( MyViewHolder holder,  int position) {

            // The date is split on "-" into day, month and year. Day and month go on the first
            // line and the year below, so each stored date needs at least three parts.
            String[] words = arrayList_date.get(position).split("-");
            holder.dateText.setText(words[0]+" "+words[1]+"\n"+words[2]);
            // The chip equal to mydate gets the rounded white background. All other chips get a
            // flat grey fill.
            if (mydate.equals(arrayList_date.get(position)))
            {
                holder.dateText.setBackgroundResource(R.drawable.boder_round_white);
            }
            else
            {
                holder.dateText.setBackgroundColor(Color.parseColor("#F1F1F2"));
            }
            holder.dateText.setTextColor(Color.parseColor("#000000"));

          holder.dateText.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  if (arrayList_date.size()!=0) {
                      // Notes load for the tapped date before mydate changes. setdata then
                      // rebuilds both adapters, which moves the highlight to this chip.
                      arrayList_note = databaseHelper.get_diary_data(arrayList_date.get(position));
                      mydate=arrayList_date.get(position);
                  }
                  setdata();
              }
          });


        }

        @Override
        public int getItemCount() {
            return arrayList_date.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder
        {
            CustomTextViewBold dateText;
            public MyViewHolder( View itemView) {
                super(itemView);
                dateText=itemView.findViewById(R.id.txt_date);
            }
        }
    }
}
