/*
 * Abstract item source whose subclasses report the item count and build the view for each
 * position.
 */
package com.beltaNor.dress.project.tool.control.animation.textSwitch;

import android.content.Context;
import android.view.View;

public abstract class RollingTextAdapter {

    public abstract int getCount();

    public abstract View getView(Context context, View convertView, int position);

}
