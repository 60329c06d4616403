/*
 * Binds each progress category row to a list item with a name, a drawable looked up by name, a
 * lesson and question summary, and a two-part weighted bar. The bar compares the clamped tscore
 * with the questions still left, the same way the objective category list does.
 */
package app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.zaltedex.reet_exam_app.R;


public class ProgressCategoryAdapter extends ResourceCursorAdapter {



    @SuppressWarnings("deprecation")
    public ProgressCategoryAdapter(Context context, int layout, Cursor c, int flags) {
        super(context, layout, c, flags);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView catname = view.findViewById(R.id.catname);
        TextView catslesson = view.findViewById(R.id.textDetail);
        ImageView catimg= view.findViewById(R.id.catimg);

        int totallesson;
        int totalqu;
        int balance;
        
        String cat_name = cursor.getString(cursor.getColumnIndex("catname"));
        totallesson = cursor.getInt(cursor.getColumnIndex("totallesson"));
        totalqu = cursor.getInt(cursor.getColumnIndex("totalqu"));
        String cat_img= cursor.getString(cursor.getColumnIndex("catimg"));
        int tscore= cursor.getInt(cursor.getColumnIndex("tscore"));
        // getIdentifier turns the catimg text into a drawable id from this package and returns 0
        // when no drawable has that name.
        int id= context.getResources().getIdentifier(cat_img, "drawable", context.getPackageName());
        catimg.setImageResource(id );
 // A score below 1 is treated as 0, so a negative stored score cannot become a negative layout
 // weight.
 if(tscore<1){tscore=0;}
 // Example: totalqu 40 and tscore 10 give balance 30, and these become the two layout weights
 // below.
 balance = (totalqu) - (tscore);
 Log.d("MIK","DONE : "+tscore+" REMAIN : "+balance);
         LinearLayout.LayoutParams paramdone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, tscore);
          LinearLayout.LayoutParams paramremain = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, balance);

LinearLayout done=view.findViewById(R.id.done);
LinearLayout remain=view.findViewById(R.id.remain);

done.setLayoutParams(paramremain);
remain.setLayoutParams(paramdone);

        catname.setText(cat_name);
        // The summary joins the lesson count and question count with fixed Hindi words, for
        // example 12 lessons and 40 questions.
        catslesson.setText(totallesson+" अध्याय + " +totalqu+" प्रश्न");
    }
}
