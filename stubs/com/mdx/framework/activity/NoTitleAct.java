// Replacement of the outside framework's NoTitleAct, written from how the app calls it.
package com.mdx.framework.activity;

/** Hosts a fragment without a title bar. */
public class NoTitleAct extends MFragmentActivity {
}
