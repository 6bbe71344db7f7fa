/*
 * Typed handles to the launcher layout's views. inflate builds the view tree, and bind looks up
 * every child by id in field order. The first child that cannot be found stops the lookup and
 * throws with that id's resource name, so an instance exists only when all eleven children were
 * found. The root must be a ScrollView.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_main.R;

/**
 * Handles for activity_main, the launcher; all children are required.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull
  private final ScrollView rootView;
  @NonNull
  public final FrameLayout flHot;
  @NonNull
  public final RecyclerView rvHome;
  @NonNull
  public final RecyclerView rvUse;
  @NonNull
  public final TextView tvBar;
  @NonNull
  public final TextView tvCar;
  @NonNull
  public final TextView tvCoding;
  @NonNull
  public final TextView tvDecode;
  @NonNull
  public final TextView tvNum;
  @NonNull
  public final TextView tvPermission;
  @NonNull
  public final TextView tvPrivacy;
  @NonNull
  public final TextView tvText;

  /**
   * Private, so bind is the only way to build one.
   */
  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull FrameLayout flHot, @NonNull RecyclerView rvHome, @NonNull RecyclerView rvUse, @NonNull TextView tvBar, @NonNull TextView tvCar, @NonNull TextView tvCoding, @NonNull TextView tvDecode, @NonNull TextView tvNum, @NonNull TextView tvPermission, @NonNull TextView tvPrivacy, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.flHot = flHot;
    this.rvHome = rvHome;
    this.rvUse = rvUse;
    this.tvBar = tvBar;
    this.tvCar = tvCar;
    this.tvCoding = tvCoding;
    this.tvDecode = tvDecode;
    this.tvNum = tvNum;
    this.tvPermission = tvPermission;
    this.tvPrivacy = tvPrivacy;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the root gets no parent layout params.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params to the root. Attaching is done separately
    // below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A labelled block: each break skips the return and reaches the throw with id still holding
    // the view that failed.
    missingId: {
      id = R.id.flHot;
      // findChildViewById searches the views below rootView, not rootView itself.
      FrameLayout flHot = ViewBindings.findChildViewById(rootView, id);
      if (flHot == null) {
        break missingId;
      }
      id = R.id.rvHome;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }
      // For example, with rvUse absent, id stays R.id.rvUse and the message names rvUse's
      // resource.
      id = R.id.rvUse;
      RecyclerView rvUse = ViewBindings.findChildViewById(rootView, id);
      if (rvUse == null) {
        break missingId;
      }
      id = R.id.tvBar;
      TextView tvBar = ViewBindings.findChildViewById(rootView, id);
      if (tvBar == null) {
        break missingId;
      }
      id = R.id.tvCar;
      TextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }
      id = R.id.tvCoding;
      TextView tvCoding = ViewBindings.findChildViewById(rootView, id);
      if (tvCoding == null) {
        break missingId;
      }
      id = R.id.tvDecode;
      TextView tvDecode = ViewBindings.findChildViewById(rootView, id);
      if (tvDecode == null) {
        break missingId;
      }
      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }
      id = R.id.tvPermission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }
      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the root is not a ScrollView.
      return new ActivityMainBinding((ScrollView) rootView, flHot, rvHome, rvUse, tvBar, tvCar, tvCoding, tvDecode, tvNum, tvPermission, tvPrivacy, tvText);
    }
    // getResourceName gives the full package:type/entry name for the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
