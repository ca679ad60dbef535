/*
 * Handles confirmation in the thirty-critical prize dialog by opening the exchange info page for
 * the chosen product. Constant.IS_SKIN selects the skin or entity exchange page; both get the same
 * arguments.
 */
package com.pritania.util;

import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.config.Constant;
import com.pritania.dialog.Critical30PrizeNewDialog;
import com.pritania.entity.Product;

class CriticalPrizeConfirmListener implements Critical30PrizeNewDialog.Listener {

    final CriticalHighPriceResultCallBack outer;

    CriticalPrizeConfirmListener(CriticalHighPriceResultCallBack outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm( Product product) {
        // Both branches pass 5, the product, false and an empty string; only the target activity
        // differs.
        if (Constant.IS_SKIN) {
            SkinExchangeInfoActivity.start(outer.activity, 5, product, false, "");
        } else {
            EntityExchangeInfoActivity.start(outer.activity, 5, product, false, "");
        }
    }
}
