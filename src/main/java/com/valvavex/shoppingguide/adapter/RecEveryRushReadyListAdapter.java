/*
 * Drives a RecyclerView list of daily-rush goods followed by one footer row. onBindViewHolder
 * fills each goods row from its EveryRushGoodsBean and picks a not-started or in-progress look
 * from the bean's countTime. It also records every goods holder it binds in the shared holders
 * list. refreshCountdowns later walks that list and rewrites each recorded row's hour, minute and
 * second text from the bean at that holder's stored position. setGoods swaps the data list and
 * redraws every row, and setOnItemClickListener must be called before a goods row is tapped.
 */
package com.valvavex.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.valvavex.shoppingguide.adapter.holder.FooterViewHolder;
import com.valvavex.shoppingguide.model.EveryRushGoodsBean;
import com.valvavex.shoppingguide.util.picload.PicLoader;
import com.valvavex.shoppingguide.util.price.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：每日抢
 */
public class RecEveryRushReadyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, kept as given. Adapter positions index it directly because positionOffset
     * stays 0, so row i shows goods.get(i).
     */
    private List<EveryRushGoodsBean> goods;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Every goods holder bound so far, each added once and never removed. refreshCountdowns reads
     * it, so a recycled holder stays here with the position it was last bound to.
     */
    public List<GoodsViewHolder> holders = new ArrayList<>();

    private Activity activity;
    /**
     * Set to 1 on every getItemViewType call and used only in that call's footer test.
     */
    private int headerCount = 0;
    /**
     * Subtracted from adapter positions to get list indices. It is only ever set to 0, so
     * positions map straight to indices.
     */
    private int positionOffset = 0;

    public RecEveryRushReadyListAdapter(Activity activity, List<EveryRushGoodsBean> goods) {
        // The application context serves resources, image loading and goods-row inflation, while
        // the activity itself is handed to the header and footer holders.
        this.context = activity.getApplicationContext();
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        // One row beyond the goods is reserved for the footer. With an empty list the count is 1
        // and only the footer shows.
        return goods.size() + 1;
    }

    /**
     * Returns -2 for the last row, which is the footer, and the position itself for every goods
     * row. With 3 goods, positions 0, 1 and 2 give types 0, 1 and 2, and position 3 meets 3 + 1 ==
     * 3 + 1 and gives -2. RecyclerView reuses holders only within one view type, so a goods holder
     * is reused only at its own position.
     */
    @Override
    public int getItemViewType(int position) {
        headerCount = 1;
        if (position + headerCount == goods.size() + 1) {
            position = -2;
        } else {
            positionOffset = 0;
        }
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GoodsViewHolder) {
            final GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            // The stored index is what refreshCountdowns later uses to find this row's bean.
            goodsViewHolder.setPosition(position - positionOffset);
            // The contains check keeps a rebound holder from being listed twice.
            if (!holders.contains(holder)) {
                holders.add(goodsViewHolder);
            }
            final EveryRushGoodsBean bean = goods.get(position - positionOffset);
            // A null, empty or literal "null" round tag hides both progress views.
            // refreshCountdowns applies the same test and skips the countdown for such rows.
            if (bean.getRushRoundTag() == null || bean.getRushRoundTag().equals("") || bean.getRushRoundTag().equals("null")) {
                //进度条不显示
                goodsViewHolder.progressBase.setVisibility(View.GONE);
                goodsViewHolder.progressOval.setVisibility(View.GONE);
            } else {
                goodsViewHolder.progressBase.setVisibility(View.VISIBLE);
                goodsViewHolder.progressOval.setVisibility(View.VISIBLE);
            }
            // countTag is recomputed from countTime on every bind, overwriting any value the bean
            // held. A countTime of 5 gives not-started (10000003), while 1 or 0 gives in-progress
            // (10000002).
            if (bean.getCountTime() > 1) {
                //未开始
                bean.setCountTag(10000003);
            } else {
                //已开始
                bean.setCountTag(10000002);
            }
            // Each state branch sets the visibility of the same group of progress, round,
            // countdown and status views. This way a recycled holder keeps nothing from the state
            // it showed before.
            if (bean.getCountTag() == 10000001) {
                //已结束
                goodsViewHolder.progressBack3.setVisibility(View.GONE);
                goodsViewHolder.viewRight.setVisibility(View.VISIBLE);
                goodsViewHolder.viewMiddle.setVisibility(View.GONE);

                goodsViewHolder.countdownBase.setVisibility(View.GONE);
                goodsViewHolder.rushingIcon.setVisibility(View.GONE);

                // In this state the round label gets " 场" appended to the tag, unlike the other
                // two states.
                goodsViewHolder.roundTag.setText(bean.getRushRoundTag() + " 场");
                goodsViewHolder.roundIng.setVisibility(View.GONE);

                goodsViewHolder.roundBase.setVisibility(View.VISIBLE);
                goodsViewHolder.soldVolumeBase.setVisibility(View.VISIBLE);

                goodsViewHolder.statusBase.setBackgroundResource(R.drawable.shape_radius_every_started);
                goodsViewHolder.statusText.setText("去购买");
                goodsViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));

                goodsViewHolder.statusIcon.setVisibility(View.GONE);
            } else if (bean.getCountTag() == 10000002) {
                //正在进行
                goodsViewHolder.progressBack3.setVisibility(View.VISIBLE);
                goodsViewHolder.viewRight.setVisibility(View.GONE);
                goodsViewHolder.viewMiddle.setVisibility(View.GONE);

                goodsViewHolder.rushingIcon.setVisibility(View.VISIBLE);
                goodsViewHolder.roundIng.setVisibility(View.VISIBLE);

                goodsViewHolder.countdownBase.setVisibility(View.GONE);
                goodsViewHolder.roundBase.setVisibility(View.VISIBLE);
                goodsViewHolder.soldVolumeBase.setVisibility(View.VISIBLE);
                goodsViewHolder.roundTag.setText(bean.getRushRoundTag());

                goodsViewHolder.statusBase.setBackgroundResource(R.drawable.shape_radius_every_ing);
                goodsViewHolder.statusText.setText("现在抢");
                goodsViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));

                goodsViewHolder.statusIcon.setVisibility(View.VISIBLE);
            } else if (bean.getCountTag() == 10000003) {
                //未开始
                goodsViewHolder.progressBack3.setVisibility(View.GONE);
                goodsViewHolder.viewRight.setVisibility(View.GONE);
                goodsViewHolder.viewMiddle.setVisibility(View.VISIBLE);

                goodsViewHolder.roundTag.setText(bean.getRushRoundTag());
                goodsViewHolder.rushingIcon.setVisibility(View.GONE);
                goodsViewHolder.roundIng.setVisibility(View.GONE);
                goodsViewHolder.soldVolumeBase.setVisibility(View.GONE);

                // The countdown block is shown only in the not-started state. Its digits are
                // written by refreshCountdowns, not here.
                goodsViewHolder.countdownBase.setVisibility(View.VISIBLE);
                goodsViewHolder.countRemind.setText("距开始还有");

                goodsViewHolder.statusBase.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                goodsViewHolder.statusText.setText("即将开始");
                goodsViewHolder.roundBase.setVisibility(View.VISIBLE);
                goodsViewHolder.roundTag.setText(bean.getRushRoundTag());
                goodsViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));

                goodsViewHolder.statusIcon.setVisibility(View.GONE);
            }
            PicLoader.loadImage(context, bean.getPic_url(), goodsViewHolder.goodsPic);

            // Activity types "3" and "2" each load their own badge drawable. Any other value hides
            // the badge so a recycled row does not keep the previous one.
            if (bean.getActivity_type().equals("3")) {
                //聚划算商品
                goodsViewHolder.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_ju)
                        .into(goodsViewHolder.goodsTag1);
            } else if (bean.getActivity_type().equals("2")) {
                //抢购
                goodsViewHolder.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_qiang)
                        .into(goodsViewHolder.goodsTag1);
            } else {
                goodsViewHolder.goodsTag1.setVisibility(View.GONE);
            }
            goodsViewHolder.goodsName.setText(bean.getName());
            // The slogan row appears only when the text is non-empty and hd_leixing is "1", "2" or
            // "3", each with its own icon. Any other type hides the row.
            if (bean.getYijuhua() == null || bean.getYijuhua().equals("") || bean.getYijuhua().equals("null")) {
                //空文案
                goodsViewHolder.goodsTag2Base.setVisibility(View.GONE);
            } else {
                if (bean.getHd_leixing().equals("1")) {
                    goodsViewHolder.goodsTag2Base.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_time)
                            .into(goodsViewHolder.goodsTag2Icon);
                    goodsViewHolder.goodsTag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("2")) {
                    goodsViewHolder.goodsTag2Base.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_cart)
                            .into(goodsViewHolder.goodsTag2Icon);
                    goodsViewHolder.goodsTag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("3")) {
                    goodsViewHolder.goodsTag2Base.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_gift)
                            .into(goodsViewHolder.goodsTag2Icon);
                    goodsViewHolder.goodsTag2Text.setText(bean.getYijuhua());
                } else {
                    goodsViewHolder.goodsTag2Base.setVisibility(View.GONE);
                }
            }

            if (bean.getSubstract() == null || bean.getSubstract().equals("") || bean.getSubstract().equals("null")) {
                //空文案
                goodsViewHolder.goodsTag3Base.setVisibility(View.GONE);
            } else {
                goodsViewHolder.goodsTag3Base.setVisibility(View.VISIBLE);
                goodsViewHolder.goodsTag3Text.setText(bean.getSubstract());
            }

            // Sale price and sold count both go through formatNumber before display.
            goodsViewHolder.goodsPrice.setText(PriceFormatter.formatNumber(bean.getSale_price()));
            goodsViewHolder.soldVolumeText.setText(PriceFormatter.formatNumber(bean.getItem_sold_num()));

            // The tap reports getAdapterPosition at tap time rather than the bound position, so it
            // stays correct after rows move. The listener is called without a null check.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setLoadState(10, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.getAdapterPosition();
                }
            });
        }
    }

    /**
     * Empty override, so nothing runs when the adapter is attached.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list and redraws every row. Holders keep their stored positions until they are
     * rebound, so refreshCountdowns run before rebinding reads the new list at the old indices.
     */
    public void setGoods(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // Type -1 inflates the header layout with no parent and -2 inflates the footer. Any other
        // type, which covers every goods position, inflates a goods row against the parent without
        // attaching it.
        if (viewType == -1) {
            View v = View.inflate(viewGroup.getContext(), R.layout.item_head_every_list, null);
            holder = new EveryRushListHeaderVH(v, activity);
        } else if (viewType == -2) {
            View v = View.inflate(viewGroup.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FooterViewHolder(v, activity);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare, viewGroup, false);
            holder = new GoodsViewHolder(view);
        }
        return holder;
    }

    /**
     * Rewrites the countdown digits of every recorded holder whose bean has a round tag, using
     * that bean's countTime. Any exception, such as an index past the end after the list shrinks,
     * silently ends the pass and leaves later holders unchanged.
     */
    public void refreshCountdowns() {
        try {
            for (int i = 0; i < holders.size(); i++) {
                String rushRoundTag = goods.get(holders.get(i).position).getRushRoundTag();
                if (rushRoundTag != null && !rushRoundTag.equals("") && !rushRoundTag.equals("null")) {
                    bindCountdown(goods.get(holders.get(i).position).getCountTime(),
                            holders.get(i).hourBase,
                            holders.get(i).hourText, holders.get(i).minuteText, holders.get(i).secondText);
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * countTime arrives in seconds and is turned into milliseconds first. For example, 3725
     * becomes 3725000, giving hour 1, minute 2 and second 5. When hour is 0 the hour block is
     * hidden, so 125 shows only minute 2 and second 5.
     */
    private void bindCountdown(long milliseconds, LinearLayout hourBase,
                               TextView hourText, TextView minuteText, TextView secondText) {
        milliseconds *= 1000;
        int hour = (int) (milliseconds / (1000 * 60 * 60));
        int minute = (int) (milliseconds % (1000 * 60 * 60) / (1000 * 60));
        int second = (int) (milliseconds % (1000 * 60) / (1000));
        int millisecond = (int) (milliseconds % 1000);
        if (hour == 0) {
            hourBase.setVisibility(View.GONE);
        } else {
            hourBase.setVisibility(View.VISIBLE);
        }
        hourText.setText(PriceFormatter.formatTwoDigits(hour));
        minuteText.setText(PriceFormatter.formatTwoDigits(minute));
        secondText.setText(PriceFormatter.formatTwoDigits(second));
    }

    /**
     * Looks up every view of one goods row once at creation, so each bind only sets content and
     * visibility.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Goods index from the last bind, read by refreshCountdowns to pick the bean for this row.
         */
        private int position;

        RelativeLayout progressBase;
        RelativeLayout progressOval;
        View progressBack1;
        View progressBack2;
        View progressBack3;

        View viewLeft;
        View viewMiddle;
        View viewRight;

        LinearLayout roundBase;
        ImageView rushingIcon;
        TextView roundTag;
        TextView roundIng;

        LinearLayout countdownBase;
        TextView countRemind;

        LinearLayout hourBase;
        TextView hourText;
        LinearLayout minuteBase;
        TextView minuteText;
        LinearLayout secondBase;
        TextView secondText;

        ImageView goodsPic;
        ImageView goodsTag1;
        TextView goodsName;
        LinearLayout goodsTag2Base;
        ImageView goodsTag2Icon;
        TextView goodsTag2Text;
        LinearLayout goodsTag3Base;
        TextView goodsTag3Text;
        TextView goodsPrice;
        LinearLayout soldVolumeBase;
        TextView soldVolumeText;

        LinearLayout statusBase;
        TextView statusText;
        ImageView statusIcon;


        public GoodsViewHolder(View itemView) {
            super(itemView);
            progressBase = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
            progressOval = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);

            progressBack1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
            progressBack2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
            progressBack3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);

            viewLeft = itemView.findViewById(R.id.item_view_left);
            viewMiddle = itemView.findViewById(R.id.item_view_middle);
            viewRight = itemView.findViewById(R.id.item_view_right);

            roundBase = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
            rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
            roundTag = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
            roundIng = (TextView) itemView.findViewById(R.id.item_tv_round_ing);

            countdownBase = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
            countRemind = (TextView) itemView.findViewById(R.id.item_tv_count_remind);

            hourBase = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
            hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
            minuteBase = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
            minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
            secondBase = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
            secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);

            goodsPic = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
            goodsTag1 = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
            goodsName = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
            goodsTag2Base = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
            goodsTag2Icon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
            goodsTag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
            goodsTag3Base = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
            goodsTag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
            goodsPrice = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
            soldVolumeBase = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
            soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);

            statusBase = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
            statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
            statusIcon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);
        }

        private void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Receives the tapped row view and its adapter position, which equals the goods index because
     * this adapter has no header row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Maps an adapter position to its bean. The footer's position equals goods.size() and has no
     * bean behind it.
     */
    public EveryRushGoodsBean getItem(int position) {
        return goods.get(position - positionOffset);
    }
}
