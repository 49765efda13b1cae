/*
 * Connects MyFollowedProjectActivity's xlFollowedProject field to the XListView with id
 * xl_followed_project, and sets it back to null on unbind.
 */
package com.peltario.mayiangel.activity.mine.investor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltario.mayiangel.R;
import com.peltario.mayiangel.widget.listview.XListView;

public class MyFollowedProjectActivity_ViewBinding implements Unbinder{
    private MyFollowedProjectActivity target;
    
    @UiThread
    public MyFollowedProjectActivity_ViewBinding(MyFollowedProjectActivity target,View source){
        this.target = target;
        
        // Throws if the id is missing from the layout or the view is not an XListView.
        target.xlFollowedProject = Utils.findRequiredViewAsType(source,R.id.xl_followed_project,"field 'xlFollowedProject'",
                XListView.class);
    }
    
    @Override
    @CallSuper
    public void unbind(){
        MyFollowedProjectActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.xlFollowedProject = null;
    }
}
