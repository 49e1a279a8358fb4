package com.alterel.chat;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alterel.TestSupport;
import com.alterel.entity.User;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;
import com.alterel.widget.RefreshRecyclerView;
import com.amorIn.online.R;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowView;
import stubserver.AccountEndpoints;
import stubserver.State;

/** Users of the chat tests: registered on the stand-in server, and what their other devices send. */
final class ChatFixtures {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final String SERVER = "https://api.example:8092/app_english/";

    private ChatFixtures() {
    }

    /** Registers a user the way the app does (so the system account greets it). */
    static State.Account register(String nickName) {
        RequestBody photo = RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3});
        Request request = new Request.Builder().url(SERVER + "user/registerHavePhoto.json")
                .header("nickName", nickName).header("gender", "1").header("birthday", "1995-06-15")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "me.png", photo).build())
                .build();
        return State.byToken(call(request).getString("token"));
    }

    /** The app as the user left it after logging in. */
    static void loginAs(State.Account account) {
        PlatformInfoStore.saveToken(account.token);
        UserPrefs.saveUser(JSON.parseObject(JSON.toJSONString(AccountEndpoints.user(account)), User.class));
    }

    /** A request of the user's other device: form fields as name, value pairs. */
    static JSONObject post(State.Account account, String endpoint, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        return call(new Request.Builder().url(SERVER + endpoint).header("token", account.token).post(form.build()).build());
    }

    /** A voice message of the user's other device. */
    static void sendVoice(State.Account from, State.Account to, byte[] audio, String seconds) {
        RequestBody file = RequestBody.create(MediaType.parse("audio/mpeg"), audio);
        call(new Request.Builder().url(SERVER + "msg/sendAudioMsg.json").header("token", from.token)
                .header("uid", to.uid).header("writeMsgType", "1").header("audioSecond", seconds)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "v.mp3", file).build())
                .build());
    }

    static void match(State.Account a, State.Account b) {
        post(a, "msg/sayHelloMatcher.json", "uid", b.uid);
        post(b, "msg/sayHelloMatcher.json", "uid", a.uid);
    }

    /**
     * Views drawn and animated as on a device (with native graphics): the lists' first refresh
     * runs at the end of their spinner's animation, once the drawer that holds them is open.
     */
    static void drawForReal(boolean on) {
        ShadowView.setUseRealViewAnimations(on);
        ShadowView.setUseRealDrawTraversals(on);
    }

    /** The row at position of a list that the app shows in a RefreshRecyclerView, once it is there. */
    static View row(Activity activity, int listId, int position) {
        RecyclerView list = ((RefreshRecyclerView) activity.findViewById(listId)).getRecyclerView();
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null
                && list.getAdapter().getItemViewType(position) != 80001);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows of a list that the app shows in a RefreshRecyclerView, less its footer. */
    static int rows(Activity activity, int listId) {
        return ((RefreshRecyclerView) activity.findViewById(listId)).getRecyclerView().getAdapter().getItemCount() - 1;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks the first entry of the long-press menu, then "sure" in the dialog it opens. */
    static void pickFirstAndConfirm(FragmentManager fragments) {
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        confirm(fragments);
    }

    static void confirm(FragmentManager fragments) {
        fragments.executePendingTransactions();
        ((DialogFragment) fragments.findFragmentByTag("doubleBtnDialog")).getView().findViewById(R.id.dialog_two_btn_sure).performClick();
    }

    private static JSONObject call(Request request) {
        try {
            return JSON.parseObject(CLIENT.newCall(request).execute().body().string());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
