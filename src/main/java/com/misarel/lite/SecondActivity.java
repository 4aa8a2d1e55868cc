package com.misarel.lite;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.misarel.lite.Database.NewsDB;
import com.misarel.lite.item.ItemLatest;

/**
 * One item, handed over in the extra "array". Its ID is stored, so the list greys its row out.
 */
public class SecondActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        ItemLatest item = getIntent().getParcelableExtra("array");
        ((TextView) findViewById(R.id.txt_title)).setText(item.getNewsTitle());
        ((TextView) findViewById(R.id.txt_date)).setText(item.getNewsDate());
        ((TextView) findViewById(R.id.txt_desc)).setText(item.getNewsDesc());
        ((TextView) findViewById(R.id.txt_link)).setText(item.getNewsLink());

        new NewsDB(this).insertNews(item.getNewsId());
    }
}
