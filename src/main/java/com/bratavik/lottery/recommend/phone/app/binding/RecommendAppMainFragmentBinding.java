/*
 * Exposes the views of the recommend_app_main_fragment layout as public final fields, so callers
 * can reach them without calling findViewById. The static inflate overloads build a new view tree
 * through DataBindingUtil. The bind overloads wrap a tree that was already inflated from the same
 * layout. Both kinds of factory return their result cast to this type, and the constructor fills
 * each field exactly once.
 */
package com.bratavik.lottery.recommend.phone.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ckkj.tuijian.R;

/**
 * Holds typed references to the views of R.layout.recommend_app_main_fragment.
 */
public abstract class RecommendAppMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final CheckedTextView bjdc;

  @NonNull
  public final ImageView bjdcNew;

  @NonNull
  public final ImageButton filter;

  @NonNull
  public final CheckedTextView jclq;

  @NonNull
  public final CheckedTextView jczq;

  @NonNull
  public final CheckedTextView left;

  @NonNull
  public final ImageButton search;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Each field receives the constructor argument with its name. Which view lands in which argument
   * is set by the subclass's argument order. bjdc, jclq, jczq and left are all CheckedTextView, so
   * putting two of them in the wrong order still compiles and gives a field the wrong view.
   */
  protected RecommendAppMainFragmentBinding(DataBindingComponent bindingComponent,
      View root, int localFieldCount, ConstraintLayout header, ImageView badge,
      CheckedTextView bjdc, ImageView bjdcNew, ImageButton filter, CheckedTextView jclq,
      CheckedTextView jczq, CheckedTextView left, ImageButton search, ViewPager pager,
      TabLayout tabLayout) {
    // localFieldCount tells the base class how many observable fields to track.
    // RecommendAppMainFragmentBindingImpl passes 0, so nothing is observed.
    super(bindingComponent, root, localFieldCount);
    this.header = header;
    this.badge = badge;
    this.bjdc = bjdc;
    this.bjdcNew = bjdcNew;
    this.filter = filter;
    this.jclq = jclq;
    this.jczq = jczq;
    this.left = left;
    this.search = search;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static RecommendAppMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecommendAppMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the new tree is added to root. With false, root, if given, only
    // supplies layout parameters. The cast assumes the layout resolves to a binding of this type.
    return (RecommendAppMainFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.recommend_app_main_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RecommendAppMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets layout parameters only once it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecommendAppMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Same as the four-argument inflate, with a null parent and attachToRoot false.
    return (RecommendAppMainFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.recommend_app_main_fragment, null, false, bindingComponent);
  }

  public static RecommendAppMainFragmentBinding bind(@NonNull View view) {
    // Goes through the default component, as the one-argument inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RecommendAppMainFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // view must be the root of a tree inflated from recommend_app_main_fragment. No inflation
    // happens here; the existing views are looked up and wrapped.
    return (RecommendAppMainFragmentBinding)bind(bindingComponent, view, R.layout.recommend_app_main_fragment);
  }
}
