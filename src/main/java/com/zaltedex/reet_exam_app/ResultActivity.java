/*
 * Shows a finished quiz's tally by reading two int extras and writing them as text into the right
 * and wrong views of the result layout.
 */
package com.zaltedex.reet_exam_app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the right ("score") and wrong ("noscore") counts it is given.
 */
public class ResultActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);
        Bundle extras = getIntent().getExtras();
        TextView right = findViewById(R.id.right);
        TextView wrong = findViewById(R.id.wrong);
        // The "" + prefix turns the count into a String, since setText with a bare int would look
        // it up as a resource id; getInt gives 0 for an absent key.
        right.setText("" + extras.getInt("score"));
        wrong.setText("" + extras.getInt("noscore"));
    }
}
