// Stand-in for Huawei's in-app purchase kit (not available here): only the members the channel adapter calls.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Every task succeeds at once. The purchase intent carries the product id and payload to the
 * cashier screen; its result (request code chosen by the caller) parses as cancelled (60000)
 * unless a test set {@link Iap#paid}, then as a purchase in state 0.
 */
public class IapClient {
    private final Activity activity;

    IapClient(Activity activity) {
        this.activity = activity;
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        return new Task<>(new IsEnvReadyResult(), null);
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        return new Task<>(new ProductInfoResult(), null);
    }

    /**
     * Real Huawei IAP asks its server and gets back a resolution that opens Huawei's cashier; this
     * stub builds that intent itself and aims it at the app's own package.
     */
    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent cashier = new Intent("com.huawei.hms.iap.CASHIER");
        cashier.setPackage(activity.getPackageName());
        cashier.putExtra("productId", req.getProductId());
        cashier.putExtra("developerPayload", req.getDeveloperPayload());
        return new Task<>(new PurchaseIntentResult(new Status(0, cashier)), null);
    }

    /**
     * Real IAP reads the purchase from the cashier's returned intent; this stub ignores that
     * intent unless Iap.paid is set, and its signature is a hash string, not Huawei's RSA
     * signature.
     */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        if (!Iap.paid) {
            return new PurchaseResultInfo(60000, null, null);
        }
        String productId = data.getStringExtra("productId");
        String payload = data.getStringExtra("developerPayload");
        try {
            JSONObject purchase = new JSONObject();
            purchase.put("productId", productId);
            purchase.put("developerPayload", payload);
            purchase.put("purchaseState", 0);
            purchase.put("purchaseToken", "pt" + Math.abs((activity.getPackageName() + ":" + productId + ":" + payload).hashCode()));
            String text = purchase.toString();
            return new PurchaseResultInfo(0, text, "sig" + Math.abs(text.hashCode()));
        } catch (JSONException e) {
            return new PurchaseResultInfo(-1, null, null);
        }
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        return new Task<>(new ConsumeOwnedPurchaseResult(), null);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return new Task<>(new OwnedPurchasesResult(new ArrayList<String>(), new ArrayList<String>()), null);
    }
}
