/*
 * Immutable pair of a product id and its purchase token; Inventory keys its map by that id.
 */
package com.lornebex.reddit.dash.ui;

/**
 * A completed purchase of one product.
 */
public class ItemMessage {

    private final String sku;
    private final String token;

    public ItemMessage(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }
}
