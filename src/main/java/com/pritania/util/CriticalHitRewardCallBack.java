/*
 * A reward-video callback that only stores its enclosing critical ad callback. It overrides
 * nothing, so every ad event gets the inherited RewardVideoAdCallBackImpls behaviour.
 */
package com.pritania.util;

import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class CriticalHitRewardCallBack extends RewardVideoAdCallBackImpls {
    final CriticalRewardAdCallBack outer;

    CriticalHitRewardCallBack(CriticalRewardAdCallBack outer) {
        this.outer = outer;
    }
}
