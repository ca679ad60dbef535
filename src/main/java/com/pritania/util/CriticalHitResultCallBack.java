/*
 * Handles a critical-hit result. On a non-null GetHitBean it posts a RefreshFlowEvent and opens
 * the critical prize dialog. It then turns the user's choice in that dialog into navigation:
 * either the share page or the zero-bidding receive page for the hit item. A null bean is ignored,
 * and errors do nothing.
 */
package com.pritania.util;

import android.content.Intent;

import com.pritania.BaseActivity;
import com.pritania.activity.ShareActivity;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.ScoreBean;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.event.base.EventBusHelper;

class CriticalHitResultCallBack implements CommonCallBack<GetHitBean> {

    final CriticalHitRewardCallBack outer;
    final BaseActivity activity;
    final ScoreBean scoreBean;

    CriticalHitResultCallBack(CriticalHitRewardCallBack outer, BaseActivity activity, ScoreBean scoreBean) {
        this.outer = outer;
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onCallBack(final GetHitBean bean) {
        if (bean != null) {
            //发送刷新事件
            EventBusHelper.post(new RefreshFlowEvent());
            // The refresh event is posted before the dialog opens, so listeners update their flow
            // even if the user dismisses the prize dialog.
            DialogUtil.showCriticalPrizeNewDialog(activity, bean, scoreBean, new CommonCallBack<Integer>() {
                @Override
                public void onCallBack(final Integer index) {
                    //前三项去分享页面,其余去领取页面
                    if (index < 3) {
                        // Indices 0, 1 and 2 open ShareActivity. Index 4, for example, instead
                        // opens ZeroBiddingReceiveActivity with the hit's id, name, image, type id
                        // and the source tag "critical".
                        activity.startActivity(new Intent(activity, ShareActivity.class));
                    } else {
                        ZeroBiddingReceiveActivity.start(activity, bean.getId(), bean.getName(), bean.getImg(), bean.getTypeId(), "critical");
                    }
                }
            });
        }
    }

    @Override
    public void onError() {

    }
}
