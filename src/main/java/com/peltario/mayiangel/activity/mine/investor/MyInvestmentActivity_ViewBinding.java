/*
 * Connects MyInvestmentActivity's tab layout and view pager fields to the views with ids
 * tl_my_investment and vp_my_investment, and sets both back to null on unbind.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;

public class MyInvestmentActivity_ViewBinding implements Unbinder{
    private MyInvestmentActivity target;
    
    @UiThread
    public MyInvestmentActivity_ViewBinding(MyInvestmentActivity target,View source){
        this.target = target;
        
        // Each lookup throws if its id is absent or the view has another type, so a successful
        // constructor leaves neither field null.
        target.tlMyInvestment = Utils.findRequiredViewAsType(source,R.id.tl_my_investment,"field 'tlMyInvestment'",TabLayout.class);
        target.vpMyInvestment = Utils.findRequiredViewAsType(source,R.id.vp_my_investment,"field 'vpMyInvestment'",ViewPager.class);
    }
    
    @Override
    @CallSuper
    public void unbind(){
        MyInvestmentActivity target = this.target;
        // Only the first unbind succeeds; later calls throw because target is already null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.tlMyInvestment = null;
        target.vpMyInvestment = null;
    }
}
