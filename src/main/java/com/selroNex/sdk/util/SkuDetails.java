package com.selroNex.sdk.util;

import com.selroNex.sdk.ObfuscatedStrings;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails{
	private final String itemType;
	private final String sku;
	private final String type;
	private final String price;
	private final String priceCurrencyCode;
	private final long priceAmountMicros;
	private final String title;
	private final String description;
	private final String json;
	
	public SkuDetails(String jsonSkuDetails) throws JSONException {
		this(ObfuscatedStrings.decrypt(""), jsonSkuDetails);
	}
	
	public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
		this.itemType = itemType;
		json = jsonSkuDetails;
		JSONObject o = new JSONObject(json);
		sku = o.optString(ObfuscatedStrings.decrypt(""));
		type = o.optString(ObfuscatedStrings.decrypt(""));
		price = o.optString(ObfuscatedStrings.decrypt(""));
		priceAmountMicros = o.optLong(ObfuscatedStrings.decrypt(""));
		priceCurrencyCode = o.optString(ObfuscatedStrings.decrypt(""));
		title = o.optString(ObfuscatedStrings.decrypt(""));
		description = o.optString(ObfuscatedStrings.decrypt(""));
	}
	
	public String getSku() {
		return sku;
	}
	public String getType() {
		return type;
	}
	public String getPrice() {
		return price;
	}

	public long getPriceAmountMicros() {
		return priceAmountMicros;
	}

	public String getPriceCurrencyCode() {
		return priceCurrencyCode;
	}

	public String getTitle() {
		return title;
	}
	public String getDescription() {
		return description;
	}
	
	@Override
	public String toString() {
		return ObfuscatedStrings.decrypt("") + json;
	}
}
