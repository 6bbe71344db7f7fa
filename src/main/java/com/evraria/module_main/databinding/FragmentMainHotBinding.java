/*
 * Binds the fragment_main_hot layout, a ConstraintLayout root, to nine children: a card, a frame
 * container, a RecyclerView, five text views and a plain view. The inflate overloads inflate the
 * layout without attaching it, add it to the parent only on request, and delegate to bind. bind
 * looks the children up in declaration order and creates the binding only when all nine exist; the
 * first absent one aborts the search and raises NullPointerException naming its resource, so
 * renaming or removing an ID in the layout breaks binding at runtime.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_main.R;

public final class FragmentMainHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTool;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final RecyclerView rvHis;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvBotany;

  @NonNull
  public final TextView tvPet;

  @NonNull
  public final TextView tvStar;

  /**
   * Declared as plain View, so any view type carrying the viewTopBg ID satisfies the lookup.
   */
  @NonNull
  public final View viewTopBg;

  private FragmentMainHotBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvTool,
      @NonNull FrameLayout flAd, @NonNull RecyclerView rvHis, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvBotany, @NonNull TextView tvPet,
      @NonNull TextView tvStar, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.cvTool = cvTool;
    this.flAd = flAd;
    this.rvHis = rvHis;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBotany = tvBotany;
    this.tvPet = tvPet;
    this.tvStar = tvStar;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false returns the layout root instead of the parent, which bind needs,
    // and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHotBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break skips the return with id still naming the failed lookup; if tvBotany is absent, the
    // five children before it are found, tvPet, tvStar and viewTopBg are never searched, and
    // tvBotany is reported.
    missingId: {
      id = R.id.cvTool;
      CardView cvTool = ViewBindings.findChildViewById(rootView, id);
      if (cvTool == null) {
        break missingId;
      }

      id = R.id.flAd;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.rvHis;
      RecyclerView rvHis = ViewBindings.findChildViewById(rootView, id);
      if (rvHis == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvBotany;
      TextView tvBotany = ViewBindings.findChildViewById(rootView, id);
      if (tvBotany == null) {
        break missingId;
      }

      id = R.id.tvPet;
      TextView tvPet = ViewBindings.findChildViewById(rootView, id);
      if (tvPet == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.viewTopBg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentMainHotBinding((ConstraintLayout) rootView, cvTool, flAd, rvHis, tv1, tv2,
          tvBotany, tvPet, tvStar, viewTopBg);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, such as one
    // ending in id/tvBotany for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
