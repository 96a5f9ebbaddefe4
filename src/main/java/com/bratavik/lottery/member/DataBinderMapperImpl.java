/*
 * Maps the layout id to its name, then checks the root view's tag before building
 * MemberInfoBinding.
 */
package com.bratavik.lottery.member;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

import com.bratavik.lottery.member.databinding.MemberInfoBinding;

/**
 * Builds the bindings of this module's binding layouts. A layout is known here by its id and
 * by its root tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseArray<String> layoutNames = new SparseArray<>();

    static {
        layoutNames.put(R.layout.member_info, "member_info");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        String name = layoutNames.get(layoutId);
        // Null tells the caller this id is not member_info.
        if (name == null) {
            return null;
        }
        // For member_info the root tag must read "layout/member_info_0"; any other tag, or none,
        // throws.
        if (!("layout/" + name + "_0").equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + view.getTag());
        }
        // member_info is the only registered id, so no further branch is needed.
        return new MemberInfoBinding(bindingComponent, view);
    }
}
