/*
 * setPresenter stores the presenter, marks the binding dirty and schedules a rebind.
 * executeBindings later copies the name, value and follow text into the three views and wires the
 * follow tap. The copy is deferred, so a caller that needs the texts at once must call
 * executePendingBindings.
 */
package com.bratavik.lottery.recommend.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bratavik.lottery.recommend.BR;
import com.bratavik.lottery.recommend.presenters.RankingItemPresenter;

/**
 * Binds a RankingItemPresenter (BR.presenter) to R.layout.recommend_ranking_list_item: the
 * poster's name, the ranking value and the follow button, whose tap goes to the presenter.
 */
public class RecommendRankingListItemBinding extends ViewDataBinding {

    /**
     * Views 1 to 3 are found through binding tags in the layout, not ids, which is why mapBindings
     * gets no id map.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    @Nullable
    protected RankingItemPresenter presenter;

    /**
     * Bit 0x1: the presenter was replaced (or everything is to be rebound) and the views still show
     * the old state.
     */
    private long dirtyFlags = -1;

    public RecommendRankingListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private RecommendRankingListItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (TextView) views[1];
        // Clearing the binding tag frees the view's tag for other uses once the view has been
        // found.
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) views[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) views[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a bind, so a new row is bound, with null texts, even
        // before a presenter arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Flags start at -1 and invalidateAll resets them to 0x1, so a binding is pending from
            // construction until the first executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.presenter == variableId) {
            setPresenter((RankingItemPresenter) variable);
            return true;
        }
        return false;
    }

    public void setPresenter(@Nullable RankingItemPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        // notifyPropertyChanged lets an outer binding that holds this one see the change;
        // requestRebind then queues executeBindings.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the presenter is read, so a setPresenter that arrives
            // meanwhile sets the bit again and gets its own rebind.
            dirtyFlags = 0;
        }
        RankingItemPresenter presenter = this.presenter;
        TextViewBindingAdapter.setText(this.mboundView1, presenter != null ? presenter.getName() : null);
        TextViewBindingAdapter.setText(this.mboundView2, presenter != null ? presenter.getValue() : null);
        TextViewBindingAdapter.setText(this.mboundView3, presenter != null ? presenter.getFollowText() : null);
        // A null presenter removes the listener; otherwise taps call onFollowClick on the
        // presenter current at bind time.
        this.mboundView3.setOnClickListener(presenter != null ? presenter::onFollowClick : null);
    }
}
