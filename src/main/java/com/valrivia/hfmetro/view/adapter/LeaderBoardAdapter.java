/*
 * Renders a leaderboard in which each row shows a circle-cropped avatar, the user name, a time
 * passed through DateUtils.secondToTime and a marker on the current user's row. Rank is taken from
 * the row's layout position, not from the item. The first three positions show medal images and
 * later ones show the rank as text.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.LeaderBoardBean;
import com.valrivia.hfmetro.utils.DateUtils;

import java.util.List;

public class LeaderBoardAdapter extends BaseQuickAdapter<LeaderBoardBean.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * Context used by Glide to load the avatars.
     */
    private final Context context;

    public LeaderBoardAdapter(List<LeaderBoardBean.DataBeanX.DataBean> data, Context context) {
        super(R.layout.item_rv_leader_board, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaderBoardBean.DataBeanX.DataBean item) {
        // The default avatar is shown while loading and is also the fallback when the URL is null.
        Glide.with(context).load(item.getHeadPic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.pic_touxiang3x).fallback(R.mipmap.pic_touxiang3x).into((ImageView) helper.getView(R.id.iv_header_item_rv_leader_board));
        helper.setText(R.id.tv_name_item_rv_leader_board, item.getUsername())
                .setText(R.id.tv_time_item_rv_leader_board, DateUtils.secondToTime(item.getTime()))
                .setVisible(R.id.iv_dw_item_rv_leader_board, item.getIsMine() == 1);
        // The rank text is cleared first, so a recycled row that once showed a number shows none
        // when it lands on a top-three position.
        helper.setText(R.id.tv_rank_item_rv_leader_board, "");
        // The list must already be in rank order, because position 0 always gets the first medal.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.iv_rank_item_rv_leader_board, true)
                    .setImageResource(R.id.iv_rank_item_rv_leader_board, R.mipmap.icon_phb_top13x);
        } else if (helper.getLayoutPosition() == 1) {
            helper.setVisible(R.id.iv_rank_item_rv_leader_board, true)
                    .setImageResource(R.id.iv_rank_item_rv_leader_board, R.mipmap.icon_phb_top23x);
        } else if (helper.getLayoutPosition() == 2) {
            helper.setVisible(R.id.iv_rank_item_rv_leader_board, true)
                    .setImageResource(R.id.iv_rank_item_rv_leader_board, R.mipmap.icon_phb_top33x);
        } else {
            // A "0" is always prefixed: position 3 shows "04", and position 9 shows "010".
            helper.setVisible(R.id.iv_rank_item_rv_leader_board, false)
                    .setText(R.id.tv_rank_item_rv_leader_board, "0" + (helper.getLayoutPosition() + 1));
        }
    }
}
