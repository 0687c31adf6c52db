// Stand-in for the Google Play Billing Library, a billing service that is not rebuilt here. A paid
// purchase, not yet acknowledged.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String mPurchaseToken;
    private final String mProductId;

    Purchase(String purchaseToken, String productId) {
        mPurchaseToken = purchaseToken;
        mProductId = productId;
    }

    public int getPurchaseState() {
        return 1;
    }

    public boolean isAcknowledged() {
        return false;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(mProductId);
    }
}
