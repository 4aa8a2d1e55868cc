package com.misarel.lite;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.misarel.lite.adapter.MainAdapter;

/**
 * The list of the items that the splash hands over in the extra "list"; null entries are ad rows.
 */
public class MainActivity extends AppCompatActivity {

    /** Shown by the adapter while an item is being opened. */
    public ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getString(R.string.loading));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new MainAdapter(this, getIntent().getParcelableArrayListExtra("list")));
    }
}
