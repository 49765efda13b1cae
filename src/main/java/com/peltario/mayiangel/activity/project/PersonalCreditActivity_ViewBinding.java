/*
 * Assigns PersonalCreditActivity's bound fields from views found by id in a source view, and
 * clears them again on unbind. The constructor stores the activity and fills every field. unbind
 * nulls the stored activity first, so a repeated unbind throws, and then nulls each field.
 */
package com.peltario.mayiangel.activity.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class PersonalCreditActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written; it is null after unbind, which is how a repeated call
   * is detected.
   */
  private PersonalCreditActivity target;

  @UiThread
  public PersonalCreditActivity_ViewBinding(PersonalCreditActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from source or the view found has
    // another class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInquireCode = Utils.findRequiredViewAsType(source, R.id.tv_inquire_code, "field 'tvInquireCode'", TextView.class);
    target.tvInquiredTime = Utils.findRequiredViewAsType(source, R.id.tv_inquired_time, "field 'tvInquiredTime'", TextView.class);
    target.tvBasicName = Utils.findRequiredViewAsType(source, R.id.tv_basic_name, "field 'tvBasicName'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvBnkAmount = Utils.findRequiredViewAsType(source, R.id.tv_bnk_amount, "field 'tvBnkAmount'", TextView.class);
    target.tvCnssAmount = Utils.findRequiredViewAsType(source, R.id.tv_cnss_amount, "field 'tvCnssAmount'", TextView.class);
    target.tvP2pAmount = Utils.findRequiredViewAsType(source, R.id.tv_p2p_amount, "field 'tvP2pAmount'", TextView.class);
    target.tvQueryAmt = Utils.findRequiredViewAsType(source, R.id.tv_query_amt, "field 'tvQueryAmt'", TextView.class);
    target.tvQueryAmt3 = Utils.findRequiredViewAsType(source, R.id.tv_query_amt3, "field 'tvQueryAmt3'", TextView.class);
    target.tvQueryAmt6 = Utils.findRequiredViewAsType(source, R.id.tv_query_amt6, "field 'tvQueryAmt6'", TextView.class);
    // Container that receives the inflated investment and position rows.
    target.llEntAndPositionContainer = Utils.findRequiredViewAsType(source, R.id.ll_ent_and_position_container, "field 'llEntAndPositionContainer'", LinearLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the activity's fields can still be cleared after the target field is
    // nulled.
    PersonalCreditActivity target = this.target;
    // A second unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference the activity holds, so the views are no longer reachable
    // through these fields.
    target.tvName = null;
    target.tvInquireCode = null;
    target.tvInquiredTime = null;
    target.tvBasicName = null;
    target.tvIdNumber = null;
    target.tvPhoneNumber = null;
    target.tvAmount = null;
    target.tvBnkAmount = null;
    target.tvCnssAmount = null;
    target.tvP2pAmount = null;
    target.tvQueryAmt = null;
    target.tvQueryAmt3 = null;
    target.tvQueryAmt6 = null;
    target.llEntAndPositionContainer = null;
    target.rlEmpty = null;
  }
}
