package com.selroNex.sdk.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the queried sku details and the owned purchases
 */
public class Inventory {
	Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
	Map<String, Purchase> purchaseMap = new HashMap<>();

	Inventory() {
	}

	/**
	 * Returns the detailed information of a specified Sku, or null if it is not known
	 */
	public SkuDetails getSkuDetails(String sku) {
		return skuDetailsMap.get(sku);
	}

	/**
	 * Returns the purchase information of the sku, or null if it doesn't exist.
	 */
	public Purchase getPurchase(String sku) {
		return purchaseMap.get(sku);
	}

	/**
	 * If you have purchase sku, TRUE if there is the sku; FALSE otherwise
	 */
	public boolean hasPurchase(String sku) {
		return purchaseMap.containsKey(sku);
	}

	/**
	 * Whether details of the sku are known
	 */
	public boolean hasSkuDetails(String sku) {
		return skuDetailsMap.containsKey(sku);
	}

	/**
	 * Remove a purchase from the local store
	 */
	public void removePurchase(String sku) {
		if (purchaseMap.containsKey(sku)) {
			purchaseMap.remove(sku);
		}
	}
	/**
	 * Get a list of the ids of all owned products.
	 * @return The list of skus you have purchased
	 */
	List<String> getAllOwnedSkus() {
		return new ArrayList<String>(purchaseMap.keySet());
	}

	/**
	 * Get the owned skus of a specified item type
	 */
	List<String> getOwnedSkusOfType(String itemType) {
		List<String> skus = new ArrayList<String>();
		for (Purchase p : purchaseMap.values()) {
			if (p.getItemType().equals(itemType)) {
				skus.add(p.getSku());
			}
		}
		return skus;
	}

	/**
	 * Get a list of all Sku items you have purchased
	 */
	public List<Purchase> getAllPurchases() {
		return new ArrayList<Purchase>(purchaseMap.values());
	}

	/**
	 * Add a Sku item into Sku list
	 */
	void addSkuDetails(SkuDetails d) {
		skuDetailsMap.put(d.getSku(), d);
	}

	/**
	 * Add a purchase into the owned list
	 */
	void addPurchase(Purchase p) {
		purchaseMap.put(p.getSku(), p);
	}
}
