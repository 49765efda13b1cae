/*
 * Looks up chat members and groups on the server and passes the results to the rest of the app. A
 * profile lookup either opens the member's detail screen directly or posts EventBus events. When a
 * lookup posts events, it first reads the member's type and then starts a second investor or
 * project request. Other methods fetch a member's latest project, follow an investor, send a
 * message reminder, or load a chat group off the main thread. Each method needs the Context given
 * at construction, which it uses to show toasts, start activities and read stored preferences.
 */
package com.peltario.mayiangel.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import okhttp3.Call;
import okhttp3.MediaType;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.bean.InvestorDetailBean;
import com.hyphenate.easeui.bean.NewProjectDetailBean;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.peltario.mayiangel.activity.entrepreneur.EntrepreneurDetailActivity;
import com.peltario.mayiangel.activity.investor.InvestorDetailActivity;
import com.peltario.mayiangel.bean.NewUserInfoBean;
import com.peltario.mayiangel.bean.PublicHeadBean;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.event.FollowInvestorEvent;
import com.peltario.mayiangel.event.GroupHolder;
import com.peltario.mayiangel.event.MemberTypeEvent;
import com.peltario.mayiangel.event.InvestorDetailHolder;
import com.peltario.mayiangel.event.ProjectDetailCarrier;
import com.peltario.mayiangel.event.ProjectDetailHolder;
import com.peltario.mayiangel.event.ProjectDetailWrapper;
import com.peltario.mayiangel.util.LoadingHelper;
import com.peltario.mayiangel.util.ToastUtils;
import com.peltario.mayiangel.util.common.ResponseParser;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.JsonCallback;
import com.peltario.mayiangel.util.http.callback.StringCallback;
import com.peltario.mayiangel.util.cache.UserCacheManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatProfileHelper {

    /**
     * Used for loading dialogs, toasts, starting activities and reading the stored token and user
     * id, so it must be able to start activities (an Activity context fits).
     */
    private Context context;

    public ChatProfileHelper(Context context) {
        this.context = context;
    }

    /**
     * Asks the member-info endpoint for the member's type and opens the matching profile screen;
     * the spinner shown here is hidden in both the error and the response callback.
     */
    public void openMemberProfile(final int id) {
        LoadingHelper.showLoading(context);
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            HttpUtils.postString().url(HttpApiUrl.url + "member/info/")
                    .content(object.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<NewUserInfoBean>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            LoadingHelper.hideLoading(context);
                        }

                        @Override
                        public void onResponse(NewUserInfoBean response, int requestId, int status) {
                            LoadingHelper.hideLoading(context);
                            NewUserInfoBean.DataBean data = response.getData();
                            try {
                                if (data != null) {
                                    Intent intent = new Intent();
                                    int class_type = response.getData().getClassType();
                                    int enterpriser_type = response.getData().getEnterpriserType();
                                    // Members with both types equal to 1 have no profile page, so
                                    // only a toast is shown. Otherwise any class type above 1
                                    // opens the investor screen. Everything else opens the
                                    // entrepreneur screen. For example, class type 3 opens the
                                    // investor screen, while class type 1 with enterpriser type 2,
                                    // or class type 0, opens the entrepreneur screen.
                                    if (class_type == 1 && enterpriser_type == 1) {
                                        ToastUtils.show(context, "暂无个人主页");
                                    } else {
                                        if (class_type > 1) {
                                            intent.setClass(context, InvestorDetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            // The two screens take the id under different keys:
                                            // "investor_id" inside a Bundle here and "user_id" as
                                            // a plain extra below.
                                            bundle.putInt("investor_id", id);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else {
                                            intent.setClass(context, EntrepreneurDetailActivity.class);
                                            intent.putExtra("user_id", id);
                                            context.startActivity(intent);
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Works like openMemberProfile but opens no screen; it starts a follow-up detail request and
     * posts the member type. user_id must be numeric, because parseInt throws
     * NumberFormatException, which the JSONException catch below does not handle and which reaches
     * the caller. No loading dialog is shown.
     */
    public void openMemberProfileAndNotify(final String user_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", Integer.parseInt(user_id));
            HttpUtils.postString().url(HttpApiUrl.url + "member/info/")
                    .content(object.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<NewUserInfoBean>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {

                        }

                        @Override
                        public void onResponse(NewUserInfoBean response, int id, int status) {
                            NewUserInfoBean.DataBean data = response.getData();
                            try {
                                if (data != null) {
                                    Intent intent = new Intent();
                                    int class_type = response.getData().getClassType();
                                    int enterpriser_type = response.getData().getEnterpriserType();
                                    if (class_type == 1 && enterpriser_type == 1) {
                                        ToastUtils.show(context, "暂无个人主页");
                                    } else {
                                        // The MemberTypeEvent is posted right after the detail
                                        // request starts, without waiting for it, so subscribers
                                        // learn the type (1 for investor, 2 otherwise) before the
                                        // detail data can arrive.
                                        if (class_type > 1) {
                                            loadInvestorDetail(user_id);
                                            EventBus.getDefault().post(new MemberTypeEvent(1));
                                        } else {
                                            loadMemberProject(user_id);
                                            EventBus.getDefault().post(new MemberTypeEvent(2));
                                        }

                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches investor details over the HTTPS base URL, sending the stored user token. A
     * subscriber always receives an InvestorDetailHolder: it holds null on a network error or an
     * empty list, and the first entry otherwise.
     */
    private void loadInvestorDetail(String investor_id) {
        HttpUtils.get().url(HttpsApiUrl.url + "investors/detail/")
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .addParams("id", String.valueOf(investor_id))
                .build().execute(new JsonCallback<InvestorDetailBean>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id, int status) {
                EventBus.getDefault().post(new InvestorDetailHolder(null));
            }

            @Override
            public void onResponse(InvestorDetailBean response, int id, int status) {
                if (response.getBody().getData() == null || response.getBody().getData().size() == 0) {
                    EventBus.getDefault().post(new InvestorDetailHolder(null));
                } else {
                    InvestorDetailBean.BodyBean.DataBean data = response.getBody().getData().get(0);
                    EventBus.getDefault().post(new InvestorDetailHolder(data));
                    // Caches the investor's real name and an image URL, built from a fixed base
                    // plus the title-card value, under the prefixed id, so chat screens can show
                    // the name and picture for that account.
                    UserCacheManager.save("mayiangel_" + data.getId(),
                            data.getReal_name(), "http://files.example/" + data.getTitle_card());
                }
            }
        });
    }

    /**
     * Requests one project (pageSize 1, status 7) for the given member and posts a
     * ProjectDetailCarrier. As with the investor lookup, failures and empty results post null, so
     * the subscriber is always answered.
     */
    private void loadMemberProject(String member_id) {
        JSONObject object = new JSONObject();
        try {
            // The member id is put as the string it was given, while the other project queries put
            // an int.
            object.put("memberId", member_id);
            object.put("status", 7);
            object.put("pageSize", 1);
            HttpUtils.postString().url(HttpApiUrl.url + "project/list/")
                    .content(object.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<NewProjectDetailBean>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {
                            EventBus.getDefault().post(new ProjectDetailCarrier(null));
                        }

                        @Override
                        public void onResponse(NewProjectDetailBean response, int id, int status) {
                            if (response.getData() == null || response.getData().size() == 0) {
                                EventBus.getDefault().post(new ProjectDetailCarrier(null));
                            } else {
                                NewProjectDetailBean.DataBean data = response.getData().get(0);
                                EventBus.getDefault().post(new ProjectDetailCarrier(data));
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same query as loadMemberProject but for the logged-in user, whose id comes from preferences.
     * Results go out as a ProjectDetailHolder, a separate event type, so subscribers waiting for
     * another member's project are not triggered.
     */
    public void loadOwnLatestProject() {
        JSONObject object = new JSONObject();
        try {
            object.put("memberId", PreferenceUtils.getInt(context, "user_id"));
            object.put("status", 7);
            object.put("pageSize", 1);
            HttpUtils.postString().url(HttpApiUrl.url + "project/list/")
                    .content(object.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<NewProjectDetailBean>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {

                        }

                        @Override
                        public void onResponse(NewProjectDetailBean response, int id, int status) {
                            // Unlike loadMemberProject, an empty result or an error posts nothing
                            // here, so subscribers hear only of a found project.
                            if (response.getData() == null || response.getData().size() == 0) {
                                return;
                            }
                            NewProjectDetailBean.DataBean data = response.getData().get(0);
                            EventBus.getDefault().post(new ProjectDetailHolder(data));
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //关注投资人
    public void followInvestor(String investor_id) {
        HttpUtils.post().url(HttpsApiUrl.url + "investors/follow/")
                .addParams("id", investor_id)
                .addParams("_token", PreferenceUtils.getString(context, "user_token"))
                .build().execute(new JsonCallback<PublicHeadBean>(new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id, int status) {

            }

            @Override
            public void onResponse(PublicHeadBean response, int id, int status) {
                if ("0".equals(response.getHead().get_statuscode())) {
                    EventBus.getDefault().post(new FollowInvestorEvent());
                } else if ("402001".equals(response.getHead().get_statuscode())) {
                    ToastUtils.show(context, "需要登录");
                } else {
                    ToastUtils.show(context, response.getHead().get_statusmsg());
                }
            }
        });
    }

    /**
     * Differs from the other project queries by sending no status filter, so the first project
     * returned can have any status. It is posted as a ProjectDetailWrapper, and nothing is posted
     * on error or when the list is empty.
     */
    public void loadLatestProjectOfMember(int member_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("memberId", member_id);
            object.put("pageSize", 1);
            HttpUtils.postString().url(HttpApiUrl.url + "project/list/")
                    .content(object.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new JsonCallback<NewProjectDetailBean>(new ResponseParser()) {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {

                        }

                        @Override
                        public void onResponse(NewProjectDetailBean response, int id, int status) {
                            if (response.getData() == null || response.getData().size() == 0) {
                                return;
                            }
                            NewProjectDetailBean.DataBean data = response.getData().get(0);
                            EventBus.getDefault().post(new ProjectDetailWrapper(data));
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 对方发送消息 提醒后台和对方
     */
    public void sendMessageRemind(String member_to) {
        JSONObject object = new JSONObject();
        try {
            // The identifier joins a fixed prefix plus the stored user id with member_to,
            // separated by a comma. For example, user id 15 and member_to "abc" give the prefix
            // followed by "15,abc".
            object.put("huanxinId", "mayiangel_" + PreferenceUtils.getInt(context, "user_id") + "," + member_to);
            HttpUtils.postString().url(HttpApiUrl.url + "sms/messageremind/")
                    .content(object.toString())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, int status) {

                        }

                        @Override
                        public void onResponse(String response, int id, int status) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据groupId获取群对象
     */
    public void fetchGroupFromServer(final String groupId) {
        // getGroupFromServer is a blocking network call, so it runs on a new thread. The
        // GroupHolder event is posted from that background thread, and subscribers that touch
        // views must switch to the main thread themselves.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupId, true);
                    EventBus.getDefault().post(new GroupHolder(group));
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
