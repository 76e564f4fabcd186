package com.selrevan.highschool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.selrevan.highschool.model.AppItem;

import java.util.ArrayList;

import unnamed.AppGridAdapter;
import unnamed.Analytics;
import unnamed.UrlRouter;

/**
 * Home menu: the three grades, spelling tests, ad removal, feedback and settings.
 */
public class MainFragment extends ToolbarFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.common_girdview_lay, container, false);
		initToolbar(rootView);
		setTitle(getString(R.string.app_name));
		GridView gridView = rootView.findViewById(R.id.gridView);
		gridView.setAdapter(new AppGridAdapter(getActivity(), buildItems()));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// If routing throws, the analytics event is skipped, because the exception leaves
				// the try block before that point.
				try {
					AppItem appItem = (AppItem) parent.getItemAtPosition(position);
					UrlRouter.route(getActivity(), appItem.getUrl());
					// An entry with a null or empty analytics id logs no event.
					if (!TextUtils.isEmpty(appItem.getUmengId())) {
						Analytics.onEvent(WordApplication.context, appItem.getUmengId());
					}
				} catch (Exception e) {
					Analytics.reportError(WordApplication.context, e);
				}
			}
		});
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on each resume rather than once in onCreateView.
		applyTheme();
	}

	/**
	 * The list order is the grid's cell order, since AppGridAdapter maps each position straight to
	 * this list.
	 */
	private ArrayList<AppItem> buildItems() {
		ArrayList<AppItem> dataList = new ArrayList<AppItem>();
		addItem(dataList, "高一英语", "一", "csjhigh://gridview?list_type=1", "tab_main_gaoyi");
		addItem(dataList, "高二英语", "二", "csjhigh://gridview?list_type=2", "tab_main_gaoer");
		addItem(dataList, "高三英语", "三", "csjhigh://gridview?list_type=3", "tab_main_gaosan");
		// Only the spell-test link carries a second parameter, gaozhongtype=3.
		addItem(dataList, "拼写测试", "拼", "csjhigh://gridview?list_type=4&gaozhongtype=3", "tab_main_spelltest");
		addItem(dataList, "去广告", "去", "csjhigh://gridview?list_type=5", "tab_main_reward");
		addItem(dataList, "意见反馈", "馈", "csjhigh://feedback", "tab_main_feedback");
		addItem(dataList, "设置", "设", "csjhigh://settings", "tab_main_settings");
		return dataList;
	}

	private void addItem(ArrayList<AppItem> dataList, String itemname, String showname, String url, String umengId) {
		AppItem appItem = new AppItem();
		appItem.setItemname(itemname);
		appItem.setShowname(showname);
		appItem.setUrl(url);
		appItem.setUmengId(umengId);
		dataList.add(appItem);
	}
}
