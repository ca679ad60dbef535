/*
 * Matches CriticalHitRecordCallBack but is built by the loop reward callback. On a non-null draw
 * it posts RefreshFlowEvent, then lists the prize with the reward score. The chosen list index
 * sends the user to sharing or to claiming.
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

class CriticalLoopHitRecordCallBack implements CommonCallBack<GetHitBean> {

    final CriticalLoopRewardCallBack outer;
    final BaseActivity activity;
    final ScoreBean scoreBean;

    CriticalLoopHitRecordCallBack(CriticalLoopRewardCallBack outer, BaseActivity activity, ScoreBean scoreBean) {
        this.outer = outer;
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onCallBack(GetHitBean bean) {
        // When the bean is null, no event is posted and no dialog appears.
        if (bean != null) {
            EventBusHelper.post(new RefreshFlowEvent());
            // The first three PRIZE_CHOICES indexes (0, 1, 2) open ShareActivity. Index 3, the
            // last item, starts the claim screen with this prize's id, name, image and type,
            // tagged "critical".
            DialogUtil.showCriticalPrizeNewDialog(activity, bean, scoreBean,
                    slot -> {
                        // 发布到圈子
                        if (slot < 3) {
                            activity.startActivity(new Intent(activity, ShareActivity.class));
                        } else {
                            ZeroBiddingReceiveActivity.start(activity, bean.getId(), bean.getName(), bean.getImg(), bean.getTypeId(), "critical");
                        }
                    });
        }
    }

    /**
     * An error shows nothing.
     */
    @Override
    public void onError() {

    }
}
