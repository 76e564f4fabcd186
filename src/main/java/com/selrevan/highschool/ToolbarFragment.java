/*
 * Gives fragments a shared toolbar: initToolbar finds the toolbar and title views in the
 * fragment's layout and makes the toolbar the host activity's action bar, after which applyTheme
 * colors them and setTitle writes the title.
 */
package com.selrevan.highschool;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import unnamed.ThemeManager;

public class ToolbarFragment extends Fragment {
	Toolbar toolbar;
	TextView titleView;

	/**
	 * The host must be an AppCompatActivity because of the casts. The built-in title is hidden so
	 * only titleView shows text, and on API 19 and later the status bar is made translucent.
	 */
	protected void initToolbar(View rootView) {
		toolbar = rootView.findViewById(R.id.toolbar);
		titleView = rootView.findViewById(R.id.title);
		((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
		// translucent status bar
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			((AppCompatActivity) getActivity()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * Each view is null-checked, so a call before initToolbar does nothing.
	 */
	protected void applyTheme() {
		if (toolbar != null) {
			toolbar.setBackgroundColor(ThemeManager.getInstance().getColor(getActivity(), R.color.app_color));
		}
		if (titleView != null) {
			titleView.setTextColor(ThemeManager.getInstance().getColor(getActivity(), R.color.title_text_color));
		}
	}

	/**
	 * titleView is not null-checked, so initToolbar must have run on a layout that contains the
	 * title view.
	 */
	protected void setTitle(String value) {
		titleView.setText(value);
	}
}
