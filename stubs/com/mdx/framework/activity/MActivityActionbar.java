// Replacement of the outside framework's MActivityActionbar, written from how the app calls it.
package com.mdx.framework.activity;

/** A host activity that shows its ActionBar above the fragment. */
public class MActivityActionbar extends MFragmentActivity {
}
