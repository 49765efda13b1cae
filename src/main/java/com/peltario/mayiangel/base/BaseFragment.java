package com.peltario.mayiangel.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;

/**
 * fragment基类: inflates and binds the layout, then initView, initListener, initData and
 * loadData. In a pager, lazyLoad runs each time the page is shown and onInvisible when it is left.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Whether the page is the one shown; a fragment outside a pager is always shown.
     */
    protected boolean isVisibleToUser = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        SupportMultipleScreensUtil.scale(view);
        ButterKnife.bind(this, view);
        initView(view);
        initListener();
        initData();
        loadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            onInvisible();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected abstract void lazyLoad();

    protected void onInvisible() {
    }

    @Override
    public void onClick(View view) {
    }
}
