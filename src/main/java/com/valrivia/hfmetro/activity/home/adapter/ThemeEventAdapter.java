/*
 * Supplies the row views for a YiAdapter list of theme events. onCreateView inflates
 * listitem_theme_event and gathers its title, type and time text views and two LinearLayout
 * containers into one holder. It stores that holder as the row's tag.
 */
package com.valrivia.hfmetro.activity.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.yixsCom.YiAdapter;
import com.valrivia.hfmetro.activity.yixsCom.YiAdapterListener;

public class ThemeEventAdapter extends YiAdapter {


    public ThemeEventAdapter(Context context, YiAdapterListener listener) {
        super(context, listener);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Parent is used only for layout params; with attachToRoot false the returned row is not
        // yet added to it.
        View convertView = layoutInflater.inflate(R.layout.listitem_theme_event, parent, false);
        HoldViewThemeEvent holdViewThemeEvent = new HoldViewThemeEvent();
        holdViewThemeEvent.text_title = convertView.findViewById(R.id.text_title);
        holdViewThemeEvent.ll_title = convertView.findViewById(R.id.ll_title);
        holdViewThemeEvent.text_type = convertView.findViewById(R.id.text_type);
        holdViewThemeEvent.ll_images = convertView.findViewById(R.id.ll_images);
        holdViewThemeEvent.text_time = convertView.findViewById(R.id.text_time);
        convertView.setTag(holdViewThemeEvent);
        return convertView;
    }

    /**
     * Filled once per inflated row; a field whose id is absent from the layout stays null, since
     * findViewById returns null for an unknown id.
     */
    public class HoldViewThemeEvent {
        public TextView text_title;
        public LinearLayout ll_title;
        public TextView text_type;
        public LinearLayout ll_images;
        public TextView text_time;
    }
}
