/*
 * Connects MonthlyReportHistoryActivity's xl field to the XListView with id xl in the given view
 * tree, and sets the field back to null on unbind.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.listview.XListView;

public class MonthlyReportHistoryActivity_ViewBinding implements Unbinder{
    private MonthlyReportHistoryActivity target;
    
    @UiThread
    public MonthlyReportHistoryActivity_ViewBinding(MonthlyReportHistoryActivity target,View source){
        this.target = target;
        
        // Throws if the id is missing from the layout or the view is not an XListView, so a layout
        // change fails here at once.
        target.xl = Utils.findRequiredViewAsType(source,R.id.xl,"field 'xl'",XListView.class);
    }
    
    @Override
    @CallSuper
    public void unbind(){
        MonthlyReportHistoryActivity target = this.target;
        // Only the first unbind succeeds, because target is nulled just below.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.xl = null;
    }
}
