/*
 * submitFeedback posts userid, content, contact and sence as form fields to the feedback path and
 * decodes the reply as Reward.
 */
package unnamed;

import com.selrevan.highschool.model.Reward;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The feedback server: a form POST, answered with {"result":"success"} or {"result":"fail"}.
 */
public interface FeedbackApi {
    @FormUrlEncoded
    @POST("feedback")
    Call<Reward> submitFeedback(@Field("userid") String userId, @Field("content") String content,
                                @Field("contact") String contact, @Field("sence") String sence);
}
