/*
 * A page model holding a root view that can produce its own page view. instantiateItem delegates
 * to a listener set through setIPageViewInstantiateItem and passes this entity as the object. When
 * no listener is set, it falls back to the stored root view, which may be null if no view was
 * given.
 */
package com.daltetia.dsq.view;

import android.view.View;
import android.view.ViewGroup;

public class PageEntity<T extends PageEntity> implements PageViewInstantiateListener<T> {
    protected View mRootView;
    protected PageViewInstantiateListener mPageViewInstantiateListener;

    public void setIPageViewInstantiateItem(PageViewInstantiateListener pageViewInstantiateListener) {
        this.mPageViewInstantiateListener = pageViewInstantiateListener;

    }

    public View getRootView() {
        return mRootView;
    }

    public void setRootView(View rootView) {
        mRootView = rootView;
    }

    public PageEntity() {

    }

    public PageEntity(View rootView) {
        this.mRootView = rootView;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, T object) {
        // The object argument is ignored, and this entity is passed to the listener instead.
        return mPageViewInstantiateListener != null ? mPageViewInstantiateListener.instantiateItem(container, position, this) : getRootView();
    }

}
