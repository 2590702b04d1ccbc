/*
 * Routes each row of a BaseQuickAdapter to a BaseItemProvider chosen by view type. getItemViewType
 * asks the subclass's getViewType for the item, onCreateViewHolder inflates that provider's
 * layout, and convert hands binding to the same provider together with the row's layout position.
 * The provider table stays empty until finishInitialize() copies in what registerItemProvider()
 * put on a new ProviderDelegate, so until then every type renders as an empty row.
 */
package com.bratenor.news.core.ui.v2.brvah.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratenor.news.core.ui.v2.brvah.base.BaseQuickAdapter;
import com.bratenor.news.core.ui.v2.brvah.base.BaseViewHolder;
import com.bratenor.news.core.ui.v2.brvah.provider.BaseItemProvider;
import com.bratenor.news.core.ui.v2.brvah.util.ProviderDelegate;

import java.util.List;

/**
 * Multi-type adapter: each view type is served by the provider registered for it. Subclasses call
 * finishInitialize() once (from their init), which runs registerItemProvider().
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    private ProviderDelegate providerDelegate;
    // Starts empty rather than null, so lookups before finishInitialize() return null instead of
    // throwing.
    private SparseArray<BaseItemProvider> itemProviders = new SparseArray<>();

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    public void finishInitialize() {
        // The delegate is created before registerItemProvider() runs so it can be reached through
        // getProviderDelegate() during registration, and calling this again replaces all providers
        // with a fresh set.
        providerDelegate = new ProviderDelegate();
        registerItemProvider();
        itemProviders = providerDelegate.getItemProviders();
    }

    protected abstract int getViewType(T item);

    public abstract void registerItemProvider();

    public ProviderDelegate getProviderDelegate() {
        return providerDelegate;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(getData().get(position));
    }

    /** A view type with no provider gets an empty row of no height instead of a crash. */
    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseItemProvider provider = itemProviders.get(viewType);
        if (provider == null) {
            View empty = new View(parent.getContext());
            empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return createBaseViewHolder(empty);
        }
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(provider.layout(), parent, false));
    }

    @Override
    protected void convert(V helper, T item) {
        // The provider is found by the holder's view type, the same key onCreateViewHolder used,
        // so a row whose type has no provider stays unbound.
        BaseItemProvider provider = itemProviders.get(helper.getItemViewType());
        if (provider != null) {
            provider.convert(helper, item, helper.getLayoutPosition());
        }
    }
}
