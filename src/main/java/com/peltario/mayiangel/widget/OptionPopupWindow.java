/*
 * A full-screen popup that slides from the bottom, in one of two forms chosen by an integer type.
 * Type 1 shows a title, a text list of operations and a cancel button; type 2 shows a grid of
 * three share targets and a cancel button. The constructor builds the views for the chosen type,
 * gives the window a translucent dark background and makes it focusable and touchable outside its
 * bounds. Callers then fill type 1 through setOperations and setTitle, and attach a handler with
 * setOnItemClickListener. A press on the content view above the height of the bottom panel closes
 * the popup, and so does the cancel button.
 */
package com.peltario.mayiangel.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.SupportMultipleScreensUtil;
import com.peltario.mayiangel.MyApplication;
import com.peltario.mayiangel.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OptionPopupWindow extends PopupWindow implements View.OnTouchListener {
    private ListView listView;
    private Button cancelButton;
    /**
     * The bottom panel in both types; onTouch uses its height to find where the area that closes
     * the popup ends.
     */
    private LinearLayout shareLayout;
    private TextView titleView;

    private Context context;
    private View contentView;
    /**
     * Either 1 or 2; it picks the layout in the constructor and the target of
     * setOnItemClickListener.
     */
    private int type;
    private GridView gridView;
    private final LayoutInflater inflater;

    /**
     * Parallel arrays: the loop below indexes shareLabels by shareIcons.length, so both must keep
     * the same length, and their order gives grid positions 0 to 2.
     */
    private int[] shareIcons = {R.drawable.ic_share_wechat, R.drawable.ic_share_friend_circle, R.drawable.ic_share_weibo};
    private String[] shareLabels = {"微信", "朋友圈", "微博"};

    public OptionPopupWindow(Context context, int type) {
        super(context);
        this.type = type;
        this.context = context;

        inflater = LayoutInflater.from(context);
        // An ARGB colour with alpha 0xb0, roughly 69% opaque black, drawn behind the content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        switch (type) {
            case 1:
                contentView = inflater.inflate(R.layout.popwindow_user_info_edit, null);
                SupportMultipleScreensUtil.scale(contentView);
                shareLayout = ButterKnife.findById(contentView, R.id.ll_share);
                titleView = ButterKnife.findById(contentView, R.id.tv_prompt_title);
                listView = ButterKnife.findById(contentView, R.id.lv_item);
                cancelButton = ButterKnife.findById(contentView, R.id.btn_cancel);
                // FILL_PARENT on both axes makes the window cover the screen, so the darkened area
                // belongs to the popup itself.
                setWidth(ViewGroup.LayoutParams.FILL_PARENT);
                setHeight(ViewGroup.LayoutParams.FILL_PARENT);
                setAnimationStyle(R.style.AnimBottom);
                contentView.setOnTouchListener(this);

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                break;
            case 2:
                contentView = inflater.inflate(R.layout.popwindow_share, null);
                SupportMultipleScreensUtil.scale(contentView);
                gridView = ButterKnife.findById(contentView, R.id.share_invitation_gridView);
                cancelButton = ButterKnife.findById(contentView, R.id.btn_invitation_cancel);
                shareLayout = ButterKnife.findById(contentView, R.id.ll_invitation_share);
                //设置SimpleAdapter
                List<HashMap<String, Object>> imageItem = new ArrayList<>();
                // Each map holds one icon resource and its label under the keys that the
                // SimpleAdapter below reads.
                for (int i = 0; i < shareIcons.length; i++) {
                    HashMap<String, Object> imageMap = new HashMap<>();
                    imageMap.put("ItemImage", shareIcons[i]);//加入图片
                    imageMap.put("ItemText", shareLabels[i]);//加入文字
                    imageItem.add(imageMap);
                }
                // The key array and the id array pair up by index: ItemImage goes to the image
                // view and ItemText goes to the text view.
                SimpleAdapter saImageItems = new SimpleAdapter(context,
                        imageItem, // 数据源
                        R.layout.item_share_layout, // 显示布局
                        //数据源顺序
                        new String[]{"ItemImage", "ItemText"},
                        // ImageItem的XML文件里面的一个ImageView,TextView ID
                        new int[]{R.id.invitation_imageView, R.id.invitation_textView});

                View view = inflater.inflate(R.layout.item_share_layout, null);
                SupportMultipleScreensUtil.scale(view);
                gridView.setAdapter(saImageItems);

                setContentView(contentView);
                setWidth(ViewGroup.LayoutParams.FILL_PARENT);
                setHeight(ViewGroup.LayoutParams.FILL_PARENT);

                this.setAnimationStyle(R.style.AnimBottom);

                contentView.setOnTouchListener(this);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                break;
        }
        SupportMultipleScreensUtil.scale(contentView);

        ButterKnife.bind(this, contentView);
        setContentView(contentView);

        // Focus lets the popup receive the back key; with the background drawable set, touches
        // outside its bounds also dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(dw);

    }

    /**
     * Needs a type 1 window, because listView exists only there. Each string becomes one row in
     * array order, an empty array gives an empty list, and each call replaces the previous
     * adapter.
     */
    public void setOperations(String[] operations) {
        List<HashMap<String, String>> nameList = new ArrayList<>();
        for (int i = 0; i < operations.length; i++) {
            HashMap<String, String> nameMap = new HashMap<>();
            nameMap.put("ItemText", operations[i]);//加入文字
            nameList.add(nameMap);
        }
        View view = inflater.inflate(R.layout.item_pop_operation, null);
        SupportMultipleScreensUtil.scale(view);
        SimpleAdapter saNameItems = new SimpleAdapter(context,
                nameList, // 数据源
                R.layout.item_pop_operation, // 显示布局
                new String[]{"ItemText"},
                new int[]{R.id.tv_names});

        listView.setAdapter(saNameItems);
    }

    /**
     * Type 1 only; titleView is never found for type 2.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * For type 2 the listener goes straight to the grid, so the popup stays open after a share
     * choice. For type 1 it is wrapped, and the popup is dismissed right after the caller's
     * handler runs.
     */
    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        if (type == 2) {
            gridView.setOnItemClickListener(listener);
        } else {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listener.onItemClick(parent, view, position, id);
                    dismiss();
                }
            });
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // h is the absolute difference between the screen height and the panel height. For
        // example, a 1920 px screen and a 600 px panel give h = 1320: a press at y 1000 dismisses
        // the popup, and a press at y 1500 does not.
        int h = Math.abs(MyApplication.screenHeight - shareLayout.getHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the initial press is checked, so a drag that starts on the panel never
                // dismisses the popup.
                int y = (int) event.getY();
                if (y <= h) {
                    dismiss();
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
