/*
 * Callback that builds a page's view from its container, position and entity.
 */
package com.daltetia.dsq.view;

import android.view.View;
import android.view.ViewGroup;

public interface PageViewInstantiateListener<T extends PageEntity> {
    View instantiateItem(ViewGroup container, int position, T object);
}
