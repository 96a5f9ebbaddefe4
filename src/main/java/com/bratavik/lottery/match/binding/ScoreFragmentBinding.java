/*
 * Gives the score fragment layout's six views typed fields. sViewsWithIds assigns each view id a
 * slot, mapBindings fills a seven-slot array, and the constructor casts slots 1 to 6. jczq, bjdc
 * and jclq are CheckedTextViews, so they carry a checked state.
 */
package com.bratavik.lottery.match.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.ckkj.tuijian.R;

/**
 * Holds typed references to the views of R.layout.information_score_fragment.
 * The layout binds no variable, so there is never anything to rebind.
 */
public class ScoreFragmentBinding extends ViewDataBinding {

    /**
     * Keys are view ids and values are slot indexes. Slot 0 has no id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.information_score_login, 1);
        sViewsWithIds.put(R.id.information_score_jczq, 2);
        sViewsWithIds.put(R.id.information_score_bjdc, 3);
        sViewsWithIds.put(R.id.information_score_jclq, 4);
        sViewsWithIds.put(R.id.information_score_column, 5);
        sViewsWithIds.put(R.id.information_score_auth, 6);
    }

    @NonNull
    public final TextView login;

    @NonNull
    public final CheckedTextView jczq;

    @NonNull
    public final CheckedTextView bjdc;

    @NonNull
    public final CheckedTextView jclq;

    @NonNull
    public final TextView scoreColumn;

    @NonNull
    public final TextView auth;

    public ScoreFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indexes 0 to 6, matching the largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ScoreFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.login = (TextView) bindings[1];
        // Each cast must match the layout's view type, or construction throws ClassCastException.
        this.jczq = (CheckedTextView) bindings[2];
        this.bjdc = (CheckedTextView) bindings[3];
        this.jclq = (CheckedTextView) bindings[4];
        // The field name differs from the id's suffix: scoreColumn holds information_score_column.
        this.scoreColumn = (TextView) bindings[5];
        this.auth = (TextView) bindings[6];
        setRootTag(root);
    }

    public static ScoreFragmentBinding bind(@NonNull View view) {
        // Uses the default component with this layout's id. DataBinderMapperImpl checks the root
        // tag and builds this class for it.
        return (ScoreFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.information_score_fragment);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
