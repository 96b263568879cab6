/*
 * Shows one image URL per cell of a post's picture grid. The cells are square, sized from the
 * screen width, and the images load through Glide.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvishew.xlog.XLog;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.utils.Tools;

import java.util.List;

public class FensItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final Context context;


    public FensItemAdapter(List<String> data, Context context) {
        super(R.layout.item_rv_fens_item, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Logs each URL as it is bound.
        XLog.d("data="+item);
        ImageView iv=helper.getView(R.id.iv_item_rv_fens_item);
        FrameLayout fl=helper.getView(R.id.lay_rv_fens_item);
        // Each cell is square, one third of the screen width minus 60dp. For example, if dp2px
        // returns 180 on a screen 1080 pixels wide, each cell is (1080 - 180) / 3 = 300 pixels on
        // each side.
        int screenWidth = Tools.getScreenWidth(context);
        int width= screenWidth-Tools.dp2px(context,60.0F);
        ViewGroup.LayoutParams layoutParams = fl.getLayoutParams();
        layoutParams.width=width/3;
        layoutParams.height=width/3;
        // The params are set again so the new size is applied.
        fl.setLayoutParams(layoutParams);
        // A failed load shows the load-failure image in the cell.
        Glide.with(context).load(item)
                .error(R.mipmap.pic_load_fail)
                .into((ImageView)helper.getView(R.id.iv_item_rv_fens_item));
    }
}
