/*
 * Binds each talent category row of a ranking list: the category name plus up to three ranked
 * users, shown in three fixed slots. The first entry of the ranking list goes to the middle slot
 * 2, the second to slot 1 and the third to slot 3. For each shown user it loads a round portrait
 * through GlideUtils, shows the fan count, picks a badge from the experience points and renders a
 * followed or not-followed state. Clicks on a user, on a follow control and on the look-more
 * control are not handled here but forwarded to the TalentOperation given to the constructor,
 * which the hosting screen implements.
 */
package com.bm.zebralife.adapter.talent;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.talent.TalentListBean;
import com.bm.zebralife.utils.GlideUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * Describe: 才艺排行之所有才艺
 */

public class TalentListAdapter extends QuickAdapter<TalentListBean> {

    /**
     * Receiver of every click in the row; it is used without a null check, so a non-null
     * implementation must be passed in or the first click throws.
     */
    private TalentOperation mTalentOperation;

    /**
     * convert addresses views by id inside the layout given here, so that layout has to provide
     * the name view, the look-more view and the views of all three slots.
     */
    public TalentListAdapter(Context context, int layoutResId, TalentOperation operation) {
        super(context, layoutResId);
        this.mTalentOperation = operation;
    }

    /**
     * Runs for each row being shown and chooses one of four branches by the exact ranking size (0
     * to 3). Each branch sets the visibility of all three slots, so a row view reused for another
     * item does not keep slots from the earlier item visible.
     */
    @Override
    protected void convert(BaseAdapterHelper helper, final TalentListBean item, int position) {
        helper.setText(R.id.tv_talent_name, item.name);
        // No ranked users: all three slots become INVISIBLE, which keeps their space in the
        // layout, so the row's height and positions do not shift.
        if (item.ranking.size() == 0) {
            helper.setVisible(R.id.ll_user_layout_1, View.INVISIBLE);
            helper.setVisible(R.id.ll_user_layout_2, View.INVISIBLE);
            helper.setVisible(R.id.ll_user_layout_3, View.INVISIBLE);
        }
        // One ranked user: only the middle slot 2 is shown, and it holds ranking[0], the first
        // entry of the list.
        if (item.ranking.size() == 1) {
            helper.setVisible(R.id.ll_user_layout_1, View.INVISIBLE);
            helper.setVisible(R.id.ll_user_layout_2, View.VISIBLE);
            helper.setVisible(R.id.ll_user_layout_3, View.INVISIBLE);
            ImageView iv_user_portrait_2 = helper.getView(R.id.iv_user_portrait_2);
            GlideUtils.getInstance().loadUserRoundImage(context, item.ranking.get(0).head, iv_user_portrait_2);
            helper.setText(R.id.tv_fans_num_2, "粉丝：" + item.ranking.get(0).fans + "");
            // Badge tier from experience points: below 1000 is copper, 1000 to 2999 is silver, and
            // 3000 or more is gold. For example, 999 gives copper, 1000 gives silver and 3000
            // gives gold.
            if (item.ranking.get(0).experience < 1000)
                helper.setImageResource(R.id.iv_talent_gold_level_2, R.mipmap.icon_talent_badge_cuprum);
            else if (item.ranking.get(0).experience < 3000)
                helper.setImageResource(R.id.iv_talent_gold_level_2, R.mipmap.icon_talent_badge_silvery);
            else
                helper.setImageResource(R.id.iv_talent_gold_level_2, R.mipmap.icon_talent_badge_gold);
            // isAttention equal to 1 shows the followed icon with gold text; any other value,
            // including 0, shows the gray follow prompt.
            if (item.ranking.get(0).isAttention == 1) {
                helper.setImageResource(R.id.iv_care_2, R.mipmap.icon_cared);
                helper.setText(R.id.tv_care_2, "已关注");
                helper.setTextColor(R.id.tv_care_2, context.getResources().getColor(R.color.text_gold));
            } else {
                helper.setImageResource(R.id.iv_care_2, R.mipmap.icon_no_care);
                helper.setText(R.id.tv_care_2, "加关注");
                helper.setTextColor(R.id.tv_care_2, context.getResources().getColor(R.color.text_gray));
            }
            // The anonymous listener captures the final item and reads ranking[0] only when
            // clicked. Each bind sets a fresh listener on this slot, so a reused view reports the
            // user of the item it currently shows.
            helper.setOnClickListener(R.id.ll_user_layout_2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the ranked user's id and nickname so the host can open that user's
                    // details.
                    mTalentOperation.onGoUserDetailClick(item.ranking.get(0).id, item.ranking.get(0).nickname);
                }
            });
            helper.setOnClickListener(R.id.ll_care_layout_2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing in the row changes on click; the icon and text change only after the
                    // item data is updated and the row is bound again.
                    mTalentOperation.onAddCareClicked(item.ranking.get(0).id, item.ranking.get(0).isAttention == 0);
                }
            });
        }
        // Two ranked users: slot 1 shows ranking[1] and slot 2 shows ranking[0], which keeps the
        // first entry in the middle slot. Slot 3 stays hidden.
        if (item.ranking.size() == 2) {
            helper.setVisible(R.id.ll_user_layout_1, View.VISIBLE);
            helper.setVisible(R.id.ll_user_layout_2, View.VISIBLE);
            helper.setVisible(R.id.ll_user_layout_3, View.INVISIBLE);
            ImageView iv_user_portrait_1 = helper.getView(R.id.iv_user_portrait_1);
            GlideUtils.getInstance().loadUserRoundImage(context, item.ranking.get(1).head, iv_user_portrait_1);
            helper.setText(R.id.tv_fans_num_1, "粉丝：" + item.ranking.get(1).fans + "");
            if (item.ranking.get(1).experience < 1000)
                helper.setImageResource(R.id.iv_talent_gold_level_1, R.mipmap.icon_talent_badge_cuprum);
            else if (item.ranking.get(1).experience < 3000)
                helper.setImageResource(R.id.iv_talent_gold_level_1, R.mipmap.icon_talent_badge_silvery);
            else
                helper.setImageResource(R.id.iv_talent_gold_level_1, R.mipmap.icon_talent_badge_gold);
            if (item.ranking.get(1).isAttention == 1) {
                helper.setImageResource(R.id.iv_care_1, R.mipmap.icon_cared);
                helper.setText(R.id.tv_care_1, "已关注");
                helper.setTextColor(R.id.tv_care_1, context.getResources().getColor(R.color.text_gold));
            } else {
                helper.setImageResource(R.id.iv_care_1, R.mipmap.icon_no_care);
                helper.setText(R.id.tv_care_1, "加关注");
                helper.setTextColor(R.id.tv_care_1, context.getResources().getColor(R.color.text_gray));
            }
            helper.setOnClickListener(R.id.ll_user_layout_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTalentOperation.onGoUserDetailClick(item.ranking.get(1).id, item.ranking.get(1).nickname);
                }
            });
            helper.setOnClickListener(R.id.ll_care_layout_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTalentOperation.onAddCareClicked(item.ranking.get(1).id, item.ranking.get(1).isAttention == 0);
                }
            });
            // Slot 2 is bound exactly as in the one-user branch, with ranking[0].
            ImageView iv_user_portrait_2 = helper.getView(R.id.iv_user_portrait_2);
            GlideUtils.getInstance().loadUserRoundImage(context, item.ranking.get(0).head, iv_user_portrait_2);
            helper.setText(R.id.tv_fans_num_2, "粉丝：" + item.ranking.get(0).fans + "");
            if (item.ranking.get(0).experience < 1000)
                helper.setImageResource(R.id.iv_talent_gold_level_2, R.mipmap.icon_talent_badge_cuprum);
            else if (item.ranking.get(0).experience < 3000)
                helper.setImageResource(R.id.iv_talent_gold_level_2, R.mipmap.icon_talent_badge_silvery);
            else
                helper.setImageResource(R.id.iv_talent_gold_level_2, R.mipmap.icon_talent_badge_gold);
            if (item.ranking.get(0).isAttention == 1) {
                helper.setImageResource(R.id.iv_care_2, R.mipmap.icon_cared);
                helper.setText(R.id.tv_care_2, "已关注");
                helper.setTextColor(R.id.tv_care_2, context.getResources().getColor(R.color.text_gold));
            } else {
                helper.setImageResource(R.id.iv_care_2, R.mipmap.icon_no_care);
                helper.setText(R.id.tv_care_2, "加关注");
                helper.setTextColor(R.id.tv_care_2, context.getResources().getColor(R.color.text_gray));
            }
            helper.setOnClickListener(R.id.ll_user_layout_2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTalentOperation.onGoUserDetailClick(item.ranking.get(0).id, item.ranking.get(0).nickname);
                }
            });
            helper.setOnClickListener(R.id.ll_care_layout_2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTalentOperation.onAddCareClicked(item.ranking.get(0).id, item.ranking.get(0).isAttention == 0);
                }
            });
        }
        // Three ranked users: slot 1 gets ranking[1], slot 2 gets ranking[0] and slot 3 gets
        // ranking[2]. For a list [A, B, C], slots 1 to 3 read B, A, C.
        if (item.ranking.size() == 3) {
            helper.setVisible(R.id.ll_user_layout_1, View.VISIBLE);
            helper.setVisible(R.id.ll_user_layout_2, View.VISIBLE);
            helper.setVisible(R.id.ll_user_layout_3, View.VISIBLE);
            ImageView iv_user_portrait_1 = helper.getView(R.id.iv_user_portrait_1);
            GlideUtils.getInstance().loadUserRoundImage(context, item.ranking.get(1).head, iv_user_portrait_1);
            helper.setText(R.id.tv_fans_num_1, "粉丝：" + item.ranking.get(1).fans + "");
            if (item.ranking.get(1).experience < 1000)
                helper.setImageResource(R.id.iv_talent_gold_level_1, R.mipmap.icon_talent_badge_cuprum);
            else if (item.ranking.get(1).experience < 3000)
                helper.setImageResource(R.id.iv_talent_gold_level_1, R.mipmap.icon_talent_badge_silvery);
            else
                helper.setImageResource(R.id.iv_talent_gold_level_1, R.mipmap.icon_talent_badge_gold);
            if (item.ranking.get(1).isAttention == 1) {
                helper.setImageResource(R.id.iv_care_1, R.mipmap.icon_cared);
                helper.setText(R.id.tv_care_1, "已关注");
                helper.setTextColor(R.id.tv_care_1, context.getResources().getColor(R.color.text_gold));
            } else {
                helper.setImageResource(R.id.iv_care_1, R.mipmap.icon_no_care);
                helper.setText(R.id.tv_care_1, "加关注");
                helper.setTextColor(R.id.tv_care_1, context.getResources().getColor(R.color.text_gray));
            }
            helper.setOnClickListener(R.id.ll_user_layout_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTalentOperation.onGoUserDetailClick(item.ranking.get(1).id, item.ranking.get(1).nickname);
                }
            });
            helper.setOnClickListener(R.id.ll_care_layout_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTalentOperation.onAddCareClicked(item.ranking.get(1).id, item.ranking.get(1).isAttention == 0);
                }
            });
            helper.setVisible(R.id.ll_user_layout_2, View.VISIBLE);
            ImageView iv_user_portrait_2 = helper.getView(R.id.iv_user_portrait_2);
            GlideUtils.getInstance().loadUserRoundImage(context, item.ranking.get(0).head, iv_user_portrait_2);
            helper.setText(R.id.tv_fans_num_2, "粉丝：" + item.ranking.get(0).fans + "");
            if (item.ranking.get(0).experience < 1000)
                helper.setImageResource(R.id.iv_talent_gold_level_2, R.mipmap.icon_talent_badge_cuprum);
            else if (item.ranking.get(0).experience < 3000)
                helper.setImageResource(R.id.iv_talent_gold_level_2, R.mipmap.icon_talent_badge_silvery);
            else
                helper.setImageResource(R.id.iv_talent_gold_level_2, R.mipmap.icon_talent_badge_gold);
            if (item.ranking.get(0).isAttention == 1) {
                helper.setImageResource(R.id.iv_care_2, R.mipmap.icon_cared);
                helper.setText(R.id.tv_care_2, "已关注");
                helper.setTextColor(R.id.tv_care_2, context.getResources().getColor(R.color.text_gold));
            } else {
                helper.setImageResource(R.id.iv_care_2, R.mipmap.icon_no_care);
                helper.setText(R.id.tv_care_2, "加关注");
                helper.setTextColor(R.id.tv_care_2, context.getResources().getColor(R.color.text_gray));
            }
            helper.setOnClickListener(R.id.ll_user_layout_2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTalentOperation.onGoUserDetailClick(item.ranking.get(0).id, item.ranking.get(0).nickname);
                }
            });
            helper.setOnClickListener(R.id.ll_care_layout_2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTalentOperation.onAddCareClicked(item.ranking.get(0).id, item.ranking.get(0).isAttention == 0);
                }
            });
            // Slot 3 uses the same badge thresholds and follow rendering as the other slots,
            // applied to ranking[2].
            helper.setVisible(R.id.ll_user_layout_3, View.VISIBLE);
            ImageView iv_user_portrait_3 = helper.getView(R.id.iv_user_portrait_3);
            GlideUtils.getInstance().loadUserRoundImage(context, item.ranking.get(2).head, iv_user_portrait_3);
            helper.setText(R.id.tv_fans_num_3, "粉丝：" + item.ranking.get(2).fans + "");
            if (item.ranking.get(2).experience < 1000)
                helper.setImageResource(R.id.iv_talent_gold_level_3, R.mipmap.icon_talent_badge_cuprum);
            else if (item.ranking.get(2).experience < 3000)
                helper.setImageResource(R.id.iv_talent_gold_level_3, R.mipmap.icon_talent_badge_silvery);
            else
                helper.setImageResource(R.id.iv_talent_gold_level_3, R.mipmap.icon_talent_badge_gold);
            if (item.ranking.get(2).isAttention == 1) {
                helper.setImageResource(R.id.iv_care_3, R.mipmap.icon_cared);
                helper.setText(R.id.tv_care_3, "已关注");
                helper.setTextColor(R.id.tv_care_3, context.getResources().getColor(R.color.text_gold));
            } else {
                helper.setImageResource(R.id.iv_care_3, R.mipmap.icon_no_care);
                helper.setText(R.id.tv_care_3, "加关注");
                helper.setTextColor(R.id.tv_care_3, context.getResources().getColor(R.color.text_gray));
            }
            helper.setOnClickListener(R.id.ll_user_layout_3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTalentOperation.onGoUserDetailClick(item.ranking.get(2).id, item.ranking.get(2).nickname);
                }
            });
            helper.setOnClickListener(R.id.ll_care_layout_3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTalentOperation.onAddCareClicked(item.ranking.get(2).id, item.ranking.get(2).isAttention == 0);
                }
            });
        }
        // This listener is set for every ranking size, including 0, so a category with no ranked
        // users can still be opened. It passes tagsId as the talentId argument, together with the
        // category name.
        helper.setOnClickListener(R.id.ll_look_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTalentOperation.onLookMoreClicked(item.tagsId, item.name);
            }
        });
    }

    /**
     * Callbacks the hosting screen implements. The adapter only forwards ids and names and keeps
     * no follow or navigation state itself.
     */
    public interface TalentOperation {
        void onLookMoreClicked(int talentId, String talentName);

        void onGoUserDetailClick(int userId, String nickname);

        /**
         * id is the ranked user's id. isCared is passed as true when isAttention is 0 (not yet
         * followed), and as false when isAttention is 1.
         */
        void onAddCareClicked(int id, boolean isCared);
    }
}
