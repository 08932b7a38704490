/*
 * Stand-in for the Play billing service, which is not rebuilt here. It answers unpaid: nothing is
 * owned, and a buy request ends in no purchase (billing unavailable). Only a test's own call to
 * markOwned makes it report a product as owned. The host binds it for the billing intent.
 */
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

public class BillingServiceStandIn extends IInAppBillingService.Stub {

	public static final int RESULT_OK = 0;
	public static final int RESULT_BILLING_UNAVAILABLE = 3;

	private final ArrayList<String> owned = new ArrayList<String>();

	public void markOwned(String sku) {
		owned.add(sku);
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		ArrayList<String> data = new ArrayList<String>();
		for (String sku : owned)
			data.add("{\"packageName\":\"" + packageName + "\",\"productId\":\"" + sku + "\"}");
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", RESULT_OK);
		bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(owned));
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		return bundle;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
		return bundle;
	}
}
