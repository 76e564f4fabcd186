/*
 * Collects feedback text and two optional contact fields. On a submit tap with non-empty text, it
 * sends them through a Retrofit FeedbackApi call together with the user id and a suffix from
 * UserInfo. The reply arrives asynchronously and is reported only by toast; the form is neither
 * cleared nor closed afterwards.
 */
package com.selrevan.highschool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selrevan.highschool.model.Reward;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.FeedbackApi;
import unnamed.ToastUtil;
import unnamed.ThemeManager;
import unnamed.UserInfo;

/**
 * 意见反馈
 */
public class YiJianFanKuiActivityNew extends BaseActivity {
    EditText contentEdit;
	EditText qqEdit;
	EditText weixinEdit;
	Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yijianfankui_new_lay);
        initViews();
        initToolbar();
    }
    
    /**
     * submitButton is dereferenced without a check, so initViews must have run before the theme is
     * applied.
     */
    @Override
	protected void applyTheme() {
		super.applyTheme();
		findViewById(R.id.yijian_bg).setBackgroundColor(ThemeManager.getInstance().getColor(this, R.color.item_color));
  		submitButton.setTextColor(ThemeManager.getInstance().getColor(this, R.color.title_text_color));
  		submitButton.setBackgroundResource(ThemeManager.getInstance().getDrawableId(R.drawable.icon_index));
	}

    private void initViews() {
        contentEdit = findViewById(R.id.content);
        qqEdit = findViewById(R.id.contactqq);
        weixinEdit = findViewById(R.id.contactweixin);
        submitButton = findViewById(R.id.yijianBtn);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEdit.getText().toString();
                String qq = qqEdit.getText().toString();
                String weixin = weixinEdit.getText().toString();

                // Only the feedback text is required. Empty contact fields pass through and appear
                // as empty values in the joined contact string.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(YiJianFanKuiActivityNew.this, "请输入反馈内容");
                    return;
                }

                submitFeedback(content, qq, weixin);
            }
        });
    }

    /**
     * A new Retrofit client is built for each submission. The base URL comes from the feedback.url
     * system property, with a built-in default when the property is unset, and Gson parses the
     * reply into a Reward.
     */
    private void submitFeedback(String content, String qq, String weixin) {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(System.getProperty("feedback.url", "https://api.example/"))
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		final FeedbackApi requestApi = retrofit.create(FeedbackApi.class);
		String senceSuffix = UserInfo.getSenceSuffix(this);
		// Both contact values are folded into one labeled string with a bar between them. With qq
		// 12345 and an empty second field, the server receives the first label, 12345, a bar, then
		// the second label with nothing after it.
		Call<Reward> call = requestApi.submitFeedback(UserInfo.getUserId(this),content, "QQ : "+qq + " | 微信 : "+weixin,senceSuffix);
		call.enqueue(new Callback<Reward>() {
			@Override
			public void onResponse(Call<Reward> call, Response<Reward> response) {
				// A null body shows no message. A result of exactly "success" shows the success
				// toast, and an empty or any other result shows the failure toast. On Android,
				// Retrofit's default callback executor runs this on the main thread, so toasting
				// here is on the UI thread.
				Reward rewardResponse = response.body();
				if(rewardResponse!= null){
					if(!TextUtils.isEmpty(rewardResponse.getResult()) ){
						if(rewardResponse.getResult().equals("success")){
							ToastUtil.show(YiJianFanKuiActivityNew.this, "提交成功");
						}else{
							ToastUtil.show(YiJianFanKuiActivityNew.this, "提交失败");
						}
					}else{
						ToastUtil.show(YiJianFanKuiActivityNew.this, "提交失败");
					}
				}
			}

			@Override
			public void onFailure(Call<Reward> call, Throwable t) {
				// Network errors and reply-conversion failures land here and show the same failure
				// toast as a rejected result.
				ToastUtil.show(YiJianFanKuiActivityNew.this, "提交失败");
			}
		});
	}
}
