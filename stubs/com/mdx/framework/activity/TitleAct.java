// Replacement of the outside framework's TitleAct, written from how the app calls it.
package com.mdx.framework.activity;

/** Hosts a fragment under a title bar (the ActionBar the fragment fills in setActionBar). */
public class TitleAct extends MActivityActionbar {
}
