/*
 * Binds each cursor row to a list item. It takes Base64 text from content_head, or from content
 * when the head is empty or equals the fixed marker string, and decodes it as UTF-8 into the
 * title. It shows the row's _id and picks a tick icon from statusreal.
 */
package app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.zaltedex.reet_exam_app.R;

import java.io.UnsupportedEncodingException;


public class DecodedContentAdapter extends ResourceCursorAdapter {



    @SuppressWarnings("deprecation")
    public DecodedContentAdapter(Context context, int layout, Cursor c, int flags) {
        super(context, layout, c, flags);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        byte[] data = null;
        String content = null;
        String contenthead=cursor.getString(cursor.getColumnIndex("content_head"));
String base64 = "" ;
if(contenthead.equals("") || contenthead.equals("bm8=")){
    base64 = cursor.getString(cursor.getColumnIndex("content"));
}else base64 = contenthead;

        // Base64.DEFAULT decoding accepts line breaks inside the stored text, so values wrapped
        // across lines still decode.
        data = Base64.decode(base64, Base64.DEFAULT);
        try {
            // If the UTF-8 conversion threw, content would stay null and the title would be set to
            // null text.
            content = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        TextView catname = view.findViewById(R.id.catname);
        TextView catsnoid = view.findViewById(R.id.catsnoid);
        // The _id column is read as a string, so the numeric row id is shown as-is in catsnoid.
        String cat_id = cursor.getString(cursor.getColumnIndex("_id"));
        int statusreal = cursor.getInt(cursor.getColumnIndex("statusreal"));
        catsnoid.setText(cat_id);
        catname.setText(content);


        ImageView tick = view.findViewById(R.id.tick);
        Log.d("MIKA",""+statusreal);
        // statusreal 1 gives the green tick and -1 gives ic_tick. Any other value, for example 0,
        // gives ic_tickwrong.
        tick.setImageResource(statusreal==1?R.drawable.ic_tickgreen:statusreal==-1?R.drawable.ic_tick:R.drawable.ic_tickwrong );

    }
}
