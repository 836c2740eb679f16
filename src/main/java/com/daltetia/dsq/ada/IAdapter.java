/*
 * Declares a row count and a view builder that takes the position last.
 */
package com.daltetia.dsq.ada;

import android.view.View;
import android.view.ViewGroup;

public interface IAdapter {

	int getCount();


	View getView(View convertView, ViewGroup parent, int position);

}
