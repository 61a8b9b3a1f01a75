/*
 * Keeps owned purchases keyed by product id, so buying an id again replaces the entry, and lookups
 * test the id only.
 */
package com.lornebex.reddit.dash.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * The products the user owns, by product id.
 */
public class Inventory {

    private final Map<String, ItemMessage> purchases = new HashMap<>();

    public void addPurchase(ItemMessage purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }
}
