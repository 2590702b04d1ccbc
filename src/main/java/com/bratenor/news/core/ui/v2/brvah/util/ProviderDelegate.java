/*
 * Collects item providers in a SparseArray keyed by each provider's viewType(), which
 * MultipleItemRvAdapter reads after registration.
 */
package com.bratenor.news.core.ui.v2.brvah.util;

import android.util.SparseArray;

import com.bratenor.news.core.ui.v2.brvah.provider.BaseItemProvider;

/**
 * Providers keyed by their view type; the first provider registered for a type is kept.
 */
@SuppressWarnings("rawtypes")
public class ProviderDelegate {
    private final SparseArray<BaseItemProvider> itemProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        if (provider == null) {
            throw new IllegalArgumentException("ItemProvider can not be null");
        }
        int viewType = provider.viewType();
        // A later provider with an already registered view type is ignored, while a null provider
        // throws.
        if (itemProviders.get(viewType) == null) {
            itemProviders.put(viewType, provider);
        }
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return itemProviders;
    }
}
