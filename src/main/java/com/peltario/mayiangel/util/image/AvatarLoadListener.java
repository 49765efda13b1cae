/*
 * A circle crop whose cache id is this subclass's own class name.
 */
package com.peltario.mayiangel.util.image;

import android.content.Context;

/**
 * 头像的圆形裁剪
 */
public class AvatarLoadListener extends CircleTransform {

    public AvatarLoadListener(Context context) {
        super(context);
    }
}
