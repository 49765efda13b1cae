/*
 * Connects RegisterStep2Activity's annotated fields to its layout. Clicks on the entrepreneur row,
 * investor row, register button, agreement checkbox icon and privacy text go to the activity's
 * onClick. The constructor looks up all twelve views by id and keeps the five clickable ones in
 * fields here. unbind nulls every activity field, detaches those five listeners, and throws if the
 * binding was already cleared.
 */
package com.peltario.mayiangel.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class RegisterStep2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind reads it, then sets it to null so that a second call is detected.
   */
  private RegisterStep2Activity target;

  /**
   * These five references are used only by unbind to remove the listeners set in the constructor.
   */
  private View viewLlEntrepreneur;

  private View viewBtnRegister;

  private View viewTvPrivateItem;

  private View viewLlInvestors;

  private View viewIvSelected;

  @UiThread
  public RegisterStep2Activity_ViewBinding(final RegisterStep2Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view is of another type. The
    // description string names the field in that error.
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.ivEntrepreneur = Utils.findRequiredViewAsType(source, R.id.iv_entrepreneur, "field 'ivEntrepreneur'", ImageView.class);
    target.tvEntrepreneur = Utils.findRequiredViewAsType(source, R.id.tv_entrepreneur, "field 'tvEntrepreneur'", TextView.class);
    // The untyped view is kept so the listener can be attached to it after the typed field has
    // been set.
    view = Utils.findRequiredView(source, R.id.ll_entrepreneur, "field 'llEntrepreneur' and method 'onClick'");
    target.llEntrepreneur = Utils.castView(view, R.id.ll_entrepreneur, "field 'llEntrepreneur'", LinearLayout.class);
    viewLlEntrepreneur = view;
    // The debouncing listener drops rapid repeat clicks. Every clickable view goes to the same
    // onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivInvestors = Utils.findRequiredViewAsType(source, R.id.iv_investors, "field 'ivInvestors'", ImageView.class);
    target.tvInvestors = Utils.findRequiredViewAsType(source, R.id.tv_investors, "field 'tvInvestors'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_investors, "field 'llInvestors' and method 'onClick'");
    target.llInvestors = Utils.castView(view, R.id.ll_investors, "field 'llInvestors'", LinearLayout.class);
    viewLlInvestors = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selected, "field 'ivSelected' and method 'onClick'");
    target.ivSelected = Utils.castView(view, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    viewIvSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_item, "field 'tvPrivateItem' and method 'onClick'");
    target.tvPrivateItem = Utils.castView(view, R.id.tv_private_item, "field 'tvPrivateItem'", TextView.class);
    viewTvPrivateItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStep2Activity target = this.target;
    // Calling unbind a second time throws here instead of failing later on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any activity code that reads these view fields sees null.
    target.tvAgreement = null;
    target.etUserName = null;
    target.etNickName = null;
    target.ivEntrepreneur = null;
    target.tvEntrepreneur = null;
    target.llEntrepreneur = null;
    target.ivInvestors = null;
    target.tvInvestors = null;
    target.llInvestors = null;
    target.btnRegister = null;
    target.ivSelected = null;
    target.tvPrivateItem = null;

    // The anonymous listeners hold target, so detaching them means the views no longer keep a
    // reference to the activity.
    viewLlEntrepreneur.setOnClickListener(null);
    viewLlEntrepreneur = null;
    viewLlInvestors.setOnClickListener(null);
    viewLlInvestors = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewIvSelected.setOnClickListener(null);
    viewIvSelected = null;
    viewTvPrivateItem.setOnClickListener(null);
    viewTvPrivateItem = null;
  }
}
