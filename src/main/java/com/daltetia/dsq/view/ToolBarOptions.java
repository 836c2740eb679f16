/*
 * Mutable toolbar settings: a title as a resource id or as text, a back icon, and whether
 * navigation shows.
 */
package com.daltetia.dsq.view;

import com.daltetia.dsq.R;

public class ToolBarOptions {
    public int titleId = 0;
    public String titleString;
    public int navigateId = R.drawable.bt_back_n;
    public boolean isNeedNavigate = true;
}
