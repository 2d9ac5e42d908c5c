package com.mivanix.wp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hamirat.virait.R;
import com.mivanix.wp.api.AppSettings;
import com.mivanix.wp.content.AppPost;
import com.mivanix.wp.imageloader.ImageLoader;

import java.util.List;

/**
 * ListView adapter of AppPost rows. The type is fixed per adapter: 1 picks the right-side layout
 * and any other value the left.
 */
public class AppPostAdapter extends ArrayAdapter {

    Context context;
    LayoutInflater inflater;
    List items;
    AppSettings api;
    Typeface typeface;
    /**
     * Each adapter owns its own ImageLoader, so its memory cache and five-thread pool are not
     * shared with other adapters.
     */
    private ImageLoader imageLoader;
    int layoutType=0;
    LabelHolder viewHolder;

    public AppPostAdapter(Context context, int resource,
                                List items, int type) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
        layoutType = type;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        api=new AppSettings(context);
        typeface=api.getMainTypeface();
        imageLoader = new ImageLoader(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            if(layoutType==1) {
                v = inflater.inflate(R.layout.list_appost_right, null);
                viewHolder = new LabelHolder();
                viewHolder.title = (TextView) v
                        .findViewById(R.id.textView_title_appost_right);

                viewHolder.icon=(ImageView) v.findViewById(R.id.imageView_icon_appost_right);
            }
            else{
                v = inflater.inflate(R.layout.list_appost_left, null);

                viewHolder = new LabelHolder();
                viewHolder.title = (TextView) v
                        .findViewById(R.id.textView_title_appost_left);


                viewHolder.icon=(ImageView) v.findViewById(R.id.imageView_icon_appost_left);
            }
            viewHolder.title.setTypeface(typeface);

            // The holder is stored on the row, so recycled views skip the findViewById lookups.
            v.setTag(viewHolder);
        } else {
            viewHolder = (LabelHolder) v.getTag();
        }
        viewHolder.title.setText(((AppPost)items.get(position)).getTitle());
        String pic=((AppPost)items.get(position)).getPic();
        // getPic() must not return null. An empty string means no image: loading is skipped and a
        // recycled row's icon is cleared.
        if (!pic.equals(""))
        {
            imageLoader.displayImage(pic,viewHolder.icon);
        }
        else
            viewHolder.icon.setImageDrawable(null);


        return v;
    }
}
