// Replacement of the outside framework's IndexAct, written from how the app calls it.
package com.mdx.framework.activity;

/** The app's root screen: Helper.startActivity clears the task for it, and back leaves it. */
public class IndexAct extends MFragmentActivity {
    @Override
    public void onBackPressed() {
        finish();
    }
}
