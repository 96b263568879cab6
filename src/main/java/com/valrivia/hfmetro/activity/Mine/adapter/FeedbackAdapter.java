/*
 * Builds the item views for a grid of feedback images. onCreateView inflates the item layout,
 * caches its delete and logo image views in a holder stored as the view's tag, and sizes the logo
 * as a square from the screen width.
 */
package com.valrivia.hfmetro.activity.Mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.yixsCom.YiAdapter;
import com.valrivia.hfmetro.activity.yixsCom.YiAdapterListener;
import com.valrivia.hfmetro.util.Tools;

public class FeedbackAdapter extends YiAdapter {

    public FeedbackAdapter(Context context, YiAdapterListener yiAdapterListener) {
        super(context, yiAdapterListener);
    }

    @Override
    public View onCreateView(ViewGroup viewGroup) {
        // Passing false keeps the view unattached while still using the parent's layout params.
        View view = layoutInflater.inflate(R.layout.item_feedback, viewGroup, false);
        HoldViewFeedback viewFeedback = new HoldViewFeedback();
        viewFeedback.image_del = (ImageView) view.findViewById(R.id.image_del);
        viewFeedback.image_logo = (ImageView) view.findViewById(R.id.image_logo);
        // Square thumbnails, three per row after the side margins
        int width = Tools.getScreenWidth(context);
        int margin = (int) context.getResources().getDimension(R.dimen.margin_90);
        // For example, a 1080-pixel screen with a 90-pixel margin gives (1080 - 90) / 3 = 330;
        // integer division drops any remainder.
        width = (width - margin) / 3;
        ViewGroup.LayoutParams layoutParams = viewFeedback.image_logo.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        viewFeedback.image_logo.setLayoutParams(layoutParams);
        // The tag lets code holding this view get both image views back without calling
        // findViewById again.
        view.setTag(viewFeedback);
        return view;
    }

    public class HoldViewFeedback {
        public ImageView image_del, image_logo;
    }

}
