package com.zaltedex.reet_exam_app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the page named by the "page" extra: the text of the string resource of that name.
 */
public class AboutActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        String page = getIntent().getStringExtra("page");
        TextView pageText = findViewById(R.id.pagetext);
        pageText.setText(getResources().getIdentifier(page, "string", getPackageName()));
    }
}
