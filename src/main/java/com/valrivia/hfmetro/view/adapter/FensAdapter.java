/*
 * Builds each row of a post list: avatar, name, time, text, like and comment counts, and a grid of
 * attached images. Clicks on the close and like icons are passed to the base adapter's child click
 * listener, which decides what they do. The image grid is a nested RecyclerView filled by
 * FensItemAdapter.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.FensBean;
import com.valrivia.hfmetro.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FensAdapter extends BaseQuickAdapter<FensBean.RowsBean, BaseViewHolder> {

    private final Context context;

    public FensAdapter(List<FensBean.RowsBean> data, Context context) {
        super(R.layout.item_rv_fens, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FensBean.RowsBean item) {
        // The avatar is cropped to a circle. The same default icon is shown while loading and when
        // the URL is null.
        Glide.with(context).load(item.getHeadPic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.icon_txd3x)
                .fallback(R.mipmap.icon_txd3x)
                .into((ImageView)helper.getView(R.id.iv_header_item_rv_fens));
        // TextUtils.isEmpty treats null and "" alike, so both show "匿名". An isLike value of
        // exactly 1 picks the filled like icon, and any other value picks the empty one.
        helper.setText(R.id.tv_name_item_rv_fens, TextUtils.isEmpty(item.getName()) ?"匿名":item.getName())
                .setText(R.id.tv_time_item_rv_fens,DateUtils.getDateToString(item.getCreateTime(),"yyyy年MM月dd日 HH:mm"))
                .setText(R.id.tv_content_item_rv_fens,item.getContent())
                .setText(R.id.tv_dianzhan_item_rv_fens,"点赞  "+item.getLikeNum())
                .setText(R.id.tv_comment_item_rv_fens,"评论  "+item.getCommentNum())
                .setImageResource(R.id.iv_dianzhan_item_rv_fens,item.getIsLike()==1?R.mipmap.icon_dianzan023x:R.mipmap.icon_dianzan013x)
                .addOnClickListener(R.id.iv_close_item_rv_fens,R.id.iv_dianzhan_item_rv_fens);
        // Nested image grid for the post, rebuilt on every bind.
        RecyclerView rv=helper.getView(R.id.rv_item_rv_fens);
        String imgs = item.getImgs();
        // With no images the grid is hidden, so a recycled row does not keep showing the previous
        // post's pictures.
        if (TextUtils.isEmpty(imgs)) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            // imgs is a comma-separated list. For example, "a.jpg,b.jpg" gives two cells in a
            // three-column grid. The split result is copied into an ArrayList because
            // Arrays.asList has a fixed size.
            String[] datas=imgs.split(",");
            List<String> data = new ArrayList<>(Arrays.asList(datas));
            rv.setLayoutManager(new GridLayoutManager(context,3));
            // A new adapter and layout manager are attached on each bind, replacing whatever the
            // recycled grid held before.
            FensItemAdapter adapter = new FensItemAdapter(data,context);
            rv.setAdapter(adapter);
        }
    }
}
