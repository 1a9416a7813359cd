/*
 * Unlike the library's builders, these offer no custom dimensions, metrics or general set; a hit
 * is only a map of parameter keys to strings.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics hit builders: each builds the map of a hit's fields.
 */
public class HitBuilders {

    protected static class HitBuilder<T extends HitBuilder> {
        protected final Map<String, String> map = new HashMap<>();

        protected HitBuilder(String type) {
            map.put("&t", type);
        }

        @SuppressWarnings("unchecked")
        protected T put(String key, Object value) {
            map.put(key, String.valueOf(value));
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(map);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            super("screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            return put("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return put("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return put("&el", label);
        }
    }

    public static class TransactionBuilder extends HitBuilder<TransactionBuilder> {
        public TransactionBuilder() {
            super("transaction");
        }

        public TransactionBuilder setTransactionId(String id) {
            return put("&ti", id);
        }

        public TransactionBuilder setRevenue(double revenue) {
            return put("&tr", revenue);
        }

        public TransactionBuilder setTax(double tax) {
            return put("&tt", tax);
        }

        public TransactionBuilder setShipping(double shipping) {
            return put("&ts", shipping);
        }

        public TransactionBuilder setCurrencyCode(String currency) {
            return put("&cu", currency);
        }
    }

    public static class ItemBuilder extends HitBuilder<ItemBuilder> {
        public ItemBuilder() {
            super("item");
        }

        public ItemBuilder setTransactionId(String id) {
            return put("&ti", id);
        }

        public ItemBuilder setName(String name) {
            return put("&in", name);
        }

        public ItemBuilder setSku(String sku) {
            return put("&ic", sku);
        }

        public ItemBuilder setCategory(String category) {
            return put("&iv", category);
        }

        public ItemBuilder setPrice(double price) {
            return put("&ip", price);
        }

        public ItemBuilder setQuantity(long quantity) {
            return put("&iq", quantity);
        }

        public ItemBuilder setCurrencyCode(String currency) {
            return put("&cu", currency);
        }
    }
}
