/*
 * Shows one image, decoded from the file path passed in the img_name extra, in a TouchImageView.
 */
package com.learn.english.grammar.vocab.sentences.gk.screen;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.learn.english.grammar.vocab.sentences.gk.R;

public class Diary_img_view extends AppCompatActivity {

    TouchImageView imageView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_img_view);
        String img_path=getIntent().getStringExtra("img_name");
        imageView=findViewById(R.id.img_show);
        // decodeFile returns null when the path is null, missing or undecodable, which leaves the
        // view without an image.
        imageView.setImageBitmap(BitmapFactory.decodeFile(img_path));
    }
}
