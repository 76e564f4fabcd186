/*
 * Shows a grid of menu entries chosen by the "list_type" query of the launching URI: the study
 * tools for one grade, the spelling tests, or the ad-removal options. Each entry is an AppItem
 * holding a name, a short label, an in-app URL and an analytics id. A tap hands the URL to
 * UrlRouter and then logs the item's event. Grade-specific URLs carry "gaozhongtype", the same
 * query key CeShiActivity reads.
 */
package com.selrevan.highschool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.selrevan.highschool.model.AppItem;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.AppGridAdapter;
import unnamed.Analytics;
import unnamed.SpellTestType;
import unnamed.ThemeManager;
import unnamed.UrlRouter;

public class CommonGirdViewActivity extends BaseActivity {
	GridView gridView;
    /**
     * Both defaults are overwritten by the URI's query values when a URI is present, even if a
     * parameter is missing.
     */
    private String listType = "1"; //列表类型：1-3为各年级单词，4为拼写测试，5为去广告
    String gradeType = "3"; //高中类型：1为高一，2为高二，3为高三
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_girdview_lay);
		// The grid is bound before loadItems sets its adapter, and initToolbar runs before
		// loadItems because setTitleText needs the title view.
		initGridView();
        initToolbar();
		// Called here and again from BaseActivity.onResume.
		applyTheme();
		loadItems();
	}

	private void loadItems() {
		Intent intent = getIntent();
		Uri data = intent.getData();
		ArrayList<AppItem> dataList = null;
		// Without a URI, or with an empty or unknown list_type, no adapter is set and the grid
		// stays empty.
		if (data != null) {
			listType = data.getQueryParameter("list_type");
			gradeType = data.getQueryParameter("gaozhongtype");
			if (!TextUtils.isEmpty(listType)) {
				if (listType.equals("4")) {
					setTitleText("拼写测试");
					dataList = buildSpellTestItems();
				} else if (listType.equals("5")) {
					setTitleText("去广告");
					dataList = buildRewardItems();
				} else if (listType.equals("1")) {
					setTitleText("高一英语");
					// For types 1 to 3 the grade comes from list_type itself. The spelling-test
					// items instead use the gradeType field read from "gaozhongtype".
					dataList = buildWordListItems("1");
				} else if (listType.equals("2")) {
					setTitleText("高二英语");
					dataList = buildWordListItems("2");
				} else if (listType.equals("3")) {
					setTitleText("高三英语");
					dataList = buildWordListItems("3");
				}
			}

		}
        if (dataList != null) {
            gridView.setAdapter(new AppGridAdapter(CommonGirdViewActivity.this, dataList));
        }

	}

	private ArrayList<AppItem> buildWordListItems(String gradeType) {
        ArrayList<AppItem> dataList = new ArrayList<AppItem>();
        AppItem appItem = new AppItem();
        appItem.setItemname("顺序列表");
        appItem.setShowname("顺");
        appItem.setUrl("csjhigh://wordlist?gaozhongtype="+gradeType);
        appItem.setUmengId("tab_word_shunxu");
        dataList.add(appItem);

        appItem = new AppItem();
        appItem.setItemname("生词列表");
        appItem.setShowname("生");
        appItem.setUrl("csjhigh://wordlist?shengci=true&gaozhongtype="+gradeType);
        appItem.setUmengId("tab_word_shengci");
        dataList.add(appItem);

        appItem = new AppItem();
        appItem.setItemname("英中测试");
        appItem.setShowname("测");
        appItem.setUrl("csjhigh://ceshi?gaozhongtype="+gradeType);
        appItem.setUmengId("tab_word_ceshi");
        dataList.add(appItem);

        appItem = new AppItem();
        appItem.setItemname("中英测试");
        appItem.setShowname("测");
        appItem.setUrl("csjhigh://zhongyinceshi?gaozhongtype="+gradeType);
        appItem.setUmengId("tab_word_ceshizhongyin");
        dataList.add(appItem);

        appItem = new AppItem();
        appItem.setItemname("错题集合");
        appItem.setShowname("错");
        appItem.setUrl("csjhigh://cuoti?gaozhongtype="+gradeType);
        appItem.setUmengId("tab_word_cuoti");
        dataList.add(appItem);

        appItem = new AppItem();
        appItem.setItemname("生词测试");
        appItem.setShowname("测");
        appItem.setUrl("csjhigh://shengcitest?gaozhongtype="+gradeType);
        appItem.setUmengId("tab_word_shengci_test");
        dataList.add(appItem);
	    return dataList;
    }

	/**
	 * Entries for the spelling tests. The "type" query carries the SpellTestType constant's name,
	 * such as ALL or RANDOM.
	 */
	private ArrayList<AppItem> buildSpellTestItems() {
		ArrayList<AppItem> dataList = new ArrayList<AppItem>();
		AppItem appItem = new AppItem();
		appItem.setItemname("顺序测试");
		appItem.setShowname("顺");
		appItem.setUrl("csjhigh://spelltest?type=" + SpellTestType.ALL.name() + "&gaozhongtype=" + gradeType);
		appItem.setUmengId("tab_word_spelltest_shunxu");
		dataList.add(appItem);

        appItem = new AppItem();
		appItem.setItemname("随机测试");
		appItem.setShowname("随");
		appItem.setUmengId("tab_word_spelltest_shuiji");
		appItem.setUrl("csjhigh://spelltest?type=" + SpellTestType.RANDOM.name() + "&gaozhongtype=" + gradeType);
		dataList.add(appItem);
		
		appItem = new AppItem ();
		appItem.setItemname("索引测试");
		appItem.setShowname("随");
		appItem.setUmengId("tab_word_spelltest_index");
		appItem.setUrl("csjhigh://index?from=spelltest&gaozhongtype=" + gradeType);
		dataList.add(appItem);
		return dataList;
	}

	/**
	 * The second entry has no analytics id, so tapping it routes without logging an event.
	 */
	private ArrayList<AppItem> buildRewardItems() {
        ArrayList<AppItem> dataList = new ArrayList<AppItem>();
        AppItem appItem = new AppItem();
        appItem.setItemname("打赏去广告");
        appItem.setShowname("打赏");
        appItem.setUrl("csjhigh://reward");
        appItem.setUmengId("tab_word_reward");
        dataList.add(appItem);

        appItem = new AppItem();
        appItem.setItemname("让红包飞");
        appItem.setShowname("红包");
        appItem.setUrl("csjword://hongbao");
        dataList.add(appItem);

        return dataList;
    }

	@Override
	protected void applyTheme() {
		super.applyTheme();
		View bgView = findViewById(R.id.lay_bg);
		int bgColor = ThemeManager.getInstance().getColor(this, R.color.item_color);
		bgView.setBackgroundColor(bgColor);
	}

    private void initGridView() {
		gridView = findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A failed cast or route is reported through Analytics instead of crashing. The
				// event is logged only after routing returns.
				try {
					AppItem appItem =(AppItem) parent.getItemAtPosition(position);
					UrlRouter.route(CommonGirdViewActivity.this, appItem.getUrl());
					String umengId = appItem.getUmengId();
					// Items without an analytics id are routed but not logged.
					if (!TextUtils.isEmpty(umengId)) {
						Analytics.onEvent(WordApplication.context, umengId);
					}
				} catch (Exception e) {
					Analytics.reportError(WordApplication.context, e);
				}

			}
		});

		if (AppConfig.isHookEnabled()) {
			setupHook();
		}
	}
	
	private void setupHook () {
		
	}

}
