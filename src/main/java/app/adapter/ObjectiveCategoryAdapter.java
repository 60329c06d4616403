/*
 * Binds each category row to a list item with its name, catid and question count. Two LinearLayout
 * children are sized by weight from the row's tscore and the remaining question count. The bar is
 * built in bindView, so it is redone each time the adapter reuses a view for a new row.
 */
package app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.zaltedex.reet_exam_app.R;


public class ObjectiveCategoryAdapter extends ResourceCursorAdapter {



    @SuppressWarnings("deprecation")
    public ObjectiveCategoryAdapter(Context context, int layout, Cursor c, int flags) {
        super(context, layout, c, flags);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        TextView catname = view.findViewById(R.id.catname);
        TextView catsno = view.findViewById(R.id.catsno);
        TextView catdetail = view.findViewById(R.id.textDetail);

        String cat_name = cursor.getString(cursor.getColumnIndex("catnamea"));
        int totalqu = cursor.getInt(cursor.getColumnIndex("totalqu"));
        // The total question count is followed by a fixed Hindi label, so 25 becomes "25" plus
        // that label.
        String catdetails = totalqu + " वस्तुनिष्ठ प्रश्न";

        int tscore;
        int balance;


        tscore = cursor.getInt(cursor.getColumnIndex("tscore"));
        // Negative or zero scores become 0, so the bar never gets a negative weight from tscore.
        if (tscore < 1) {
            tscore = 0;
        }
        // The remainder is what is left after the clamped score, for example totalqu 20 and tscore
        // 5 give balance 15.
        balance = totalqu - (tscore);
        Log.d("MIK", "DONE : " + tscore + " REMAIN : " + balance);
        // Both params fill their parent, so the final sizes come only from the weights. With 5 and
        // 15, the two children split the space in a 1:3 ratio.
        LinearLayout.LayoutParams paramdone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, tscore);
        LinearLayout.LayoutParams paramremain = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, balance);

        LinearLayout done = view.findViewById(R.id.done);
        LinearLayout remain = view.findViewById(R.id.remain);

        done.setLayoutParams(paramremain);
        remain.setLayoutParams(paramdone);
        catname.setText(cat_name);
        catsno.setText(cursor.getString(cursor.getColumnIndex("catid")));
        catdetail.setText(catdetails);
    }
}
