/*
 * Supplies the row views for a YiAdapter list of travel guide entries. onCreateView inflates
 * item_travel_guide and collects three text views, a TagFlowLayout and the three LinearLayouts
 * ll_choose_1 to ll_choose_3 into one holder. It stores that holder as the row's tag, so binding a
 * row needs no further lookups in the view tree.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class TravelGuideAdapter extends YiAdapter {

    public TravelGuideAdapter(Context context, YiAdapterListener listener) {
        super(context, listener);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        View convertView = layoutInflater.inflate(R.layout.item_travel_guide, parent, false);
        HoldViewTravelGuide holdViewTravelGuide = new HoldViewTravelGuide();
        holdViewTravelGuide.text = convertView.findViewById(R.id.text);
        holdViewTravelGuide.text_title = convertView.findViewById(R.id.text_title);
        holdViewTravelGuide.text_distance = convertView.findViewById(R.id.text_distance);
        holdViewTravelGuide.tagFlowLayout = convertView.findViewById(R.id.tagflowlayout);
        holdViewTravelGuide.ll_choose_1 = convertView.findViewById(R.id.ll_choose_1);
        holdViewTravelGuide.ll_choose_2 = convertView.findViewById(R.id.ll_choose_2);
        holdViewTravelGuide.ll_choose_3 = convertView.findViewById(R.id.ll_choose_3);
        convertView.setTag(holdViewTravelGuide);
        return convertView;
    }

    /**
     * Each field is set exactly once, in onCreateView; a layout lacking one of these ids leaves
     * that field null because findViewById returns null.
     */
    public class HoldViewTravelGuide {
        public TextView text;
        public TextView text_title;
        public TextView text_distance;
        public TagFlowLayout tagFlowLayout;
        public LinearLayout ll_choose_1;
        public LinearLayout ll_choose_2;
        public LinearLayout ll_choose_3;
    }
}
