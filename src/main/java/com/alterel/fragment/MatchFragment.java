/*
 * Shows the user's matches as a paged, pull-to-refresh list and keeps match counters in step with
 * other screens over EventBus. Setting up the views fetches the server time; its callback stamps
 * the time on the adapter and then requests matches. That callback stores the response in
 * matchResult, posts total and unread events, and fills or extends the list. Refresh, load-more
 * and two incoming events all lead back to requestMatchers, with pageNum deciding between replace
 * and append. Clicks and unmatches adjust the counts held in matchResult locally rather than
 * refetching them.
 */
package com.alterel.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import baseadapter.recyclerview.CommonRecyclerViewAdapter;
import baseadapter.recyclerview.RecyclerViewHolder;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alterel.activity.ChatActivity;
import com.alterel.adapter.MatchAdapter;
import com.alterel.app.BaseFragment;
import com.alterel.dialog.OnDoubleDialogClickListener;
import com.alterel.entity.Image;
import com.alterel.entity.Matcher;
import com.alterel.entity.ServerTimeEvent;
import com.alterel.entity.UserBase;
import com.alterel.entity.WatchEntity;
import com.alterel.event.MatchCountEvent;
import com.alterel.event.MatchSuccess;
import com.alterel.event.MatchUpdate;
import com.alterel.event.MatchUpdateEvent;
import com.alterel.event.MsgUpdateEvent;
import com.alterel.event.RelieveMatchSuccessEvent;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.utils.CommonRequestUtil;
import com.alterel.utils.DialogUtil;
import com.alterel.utils.LogUtil;
import com.alterel.utils.Utils;
import com.alterel.widget.RefreshRecyclerView;
import com.amorIn.online.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MatchFragment extends BaseFragment {

    @BindView(R.id.fragment_match_RefreshRecyclerView)
    RefreshRecyclerView mRefreshRecyclerView;

    /**
     * Kept as a string because it goes straight into addParams; each page asks for 20 matches.
     */
    private final String pageSize;

    /**
     * One-based page index sent with every match request: refreshData resets it to 1, load-more
     * increments it, and the response callback replaces the list when it is 1 and appends
     * otherwise.
     */
    private int pageNum;

    private LinearLayoutManager layoutManager;

    private MatchAdapter adapter;

    /**
     * Row last tapped and its read flag as it was before the tap; the flag is read before the row
     * is marked read, so ChatActivity receives the original value, such as "-1" for an unread
     * match.
     */
    Matcher selectedMatcher;
    String selectedIsRead;
    /**
     * Last successful match response; its unread and total counts are strings that the click,
     * unmatch and unmatch-event handlers decrement in place, and the field stays null until a
     * successful page arrives.
     */
    private WatchEntity matchResult;

    public MatchFragment() {
        pageNum = 1;
        pageSize = "20";
    }

    /**
     * 完成刷新
     *
     * @param delay 延迟秒数
     */
    private void finishRefreshing(final int delay) {
        // Stops both the refresh and the load-more indicators, because one callback serves both
        // kinds of request; callbacks can arrive while no view is bound, hence the check.
        if (mRefreshRecyclerView != null) {
            mRefreshRecyclerView.onRefreshCompleted(delay);
            mRefreshRecyclerView.loadMoreCompleted(delay);
        }
    }

    /**
     * Sends no token header, unlike requestMatchers; ServerTimeCallback handles the reply and
     * requests matches itself once the time arrives.
     */
    private void requestServerTime() {
        OkHttpUtils.post()
                .url("https://api.example:8092/loveapk_english/sys/getServerTime.json")
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .build()
                .execute(new ServerTimeCallback());
    }

    /**
     * Resets to the first page so the response replaces the list, then asks for both the server
     * time and the matches; the time callback also calls requestMatchers when its reply arrives.
     */
    private void refreshData() {
        pageNum = 1;
        requestServerTime();
        requestMatchers();
    }

    /**
     * Page number and size are read when the request is built, so a later pageNum change does not
     * alter a request already sent.
     */
    private void requestMatchers() {
        OkHttpUtils.post()
                .url("https://api.example:8092/loveapk_english/msg/getMatchers.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", pageSize)
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .build()
                .execute(new MatchResponseCallback());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match;
    }

    @Override
    protected void initViews() {
        // The first page of matches is not requested here directly: it follows from
        // ServerTimeCallback, which requests matches only when adapter is set, and adapter is
        // created below.
        requestServerTime();

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshRecyclerView.setLayoutManager(layoutManager);

        adapter = new MatchAdapter(getActivity(), R.layout.wctch_item);
        mRefreshRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Pull-to-refresh restarts from page 1, so the result replaces the current rows.
        mRefreshRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // The page advances before the request, so the response is appended rather than replacing
        // the list.
        mRefreshRecyclerView.setOnLoadingMoreListener(new RefreshRecyclerView.OnLoadingMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                requestMatchers();
            }
        });

        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, final RecyclerViewHolder holder) {
                selectedMatcher = adapter.getItemByPosition(position);
                if (selectedMatcher != null) {
                    selectedIsRead = selectedMatcher.getIsRead();
                    if (!TextUtils.isEmpty(selectedIsRead)) {
                        // "-1" marks an unread match: the row is set to "1" and the unread count
                        // is decremented, for example "3" becomes "2", and MsgUpdateEvent(false)
                        // is posted once it reaches 0.
                        if ("-1".equals(selectedIsRead)) {
                            selectedMatcher.setIsRead("1");
                            adapter.updateItem(position, selectedMatcher);

                            int unReadCount = Integer.parseInt(matchResult.getUnreadCount());
                            unReadCount--;
                            matchResult.setUnreadCount(String.valueOf(unReadCount));
                            if (unReadCount == 0) {
                                EventBus.getDefault().post(new MsgUpdateEvent(false));
                            }
                        }
                    }
                    // Chat opens only when the match carries a user; the head image URL passed is
                    // null when that user has no image.
                    UserBase userBase = selectedMatcher.getUserBaseEnglish();
                    if (userBase != null) {
                        Image headImage = userBase.getImage();
                        String headImageUrl = null;
                        if (headImage != null) {
                            headImageUrl = headImage.getThumbnailUrl();
                        }
                        ChatActivity.start(MatchFragment.this.getActivity(), selectedIsRead, userBase.getId(), userBase.getNickName(), headImageUrl, null, "1");
                    }
                }
            }
        });
        adapter.setOnItemLongClickListener(new CommonRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int position, RecyclerViewHolder holder) {
                // Long press offers a single action; rows without a user return before any dialog
                // is shown.
                final String[] items = {getString(R.string.match_delect_relieve)};
                final Matcher match = adapter.getItemByPosition(position);
                if (match.getUserBaseEnglish() == null) return;
                new AlertDialog.Builder(getActivity())
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A confirmation dialog naming the user follows the menu choice;
                                // only its positive button calls relieveMatch, and the negative
                                // button does nothing.
                                DialogUtil.showDoubleBtnDialog(MatchFragment.this.getChildFragmentManager(),
                                        getString(R.string.match_relieve_title),
                                        getString(R.string.match_relieve_tip,
                                                match.getUserBaseEnglish().getNickName()),
                                        null, null, true,
                                        new OnDoubleDialogClickListener() {
                                            @Override
                                            public void onPositiveClick(View v) {
                                                CommonRequestUtil.relieveMatch(match.getUserBaseEnglish().getId(), true,
                                                        new CommonRequestUtil.OnRelieveMatchListener() {
                                                            @Override
                                                            public void onSuccess() {
                                                                // On success the total is decremented, for example
                                                                // "12" becomes "11", posted as MatchCountEvent, and
                                                                // the row is removed at the position captured when
                                                                // the long press happened.
                                                                int count = Integer.parseInt(matchResult.getTotalCount());
                                                                matchResult.setTotalCount(String.valueOf(count - 1));
                                                                EventBus.getDefault().post(new MatchCountEvent(matchResult.getTotalCount()));
                                                                if (adapter != null) {

                                                                    adapter.removeItem(position);
                                                                }
                                                            }

                                                            @Override
                                                            public void onFail() {

                                                            }
                                                        });
                                            }

                                            @Override
                                            public void onNegativeClick(View v) {

                                            }
                                        });

                            }
                        }).create().show();
            }
        });
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Registration happens before the view exists, and unregistration in onReleaseResources
        // pairs with it, so the subscribers below must cope with adapter being unset.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onReleaseResources() {
        super.onReleaseResources();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A new match reloads the list from page 1, as a match update does below.
     */
    @Subscribe
    public void onEvent(MatchSuccess matchSuccessEvent) {
        LogUtil.e("LMF", "MatchSuccessEvent");
        refreshData();
    }

    @Subscribe
    public void onEvent(MatchUpdate matchUpdateEvent) {
        LogUtil.e("LMF", "matchUpdateEvent");
        refreshData();
    }

    /**
     * Handles an unmatch made elsewhere: it finds the first loaded row whose user id equals the
     * event's id, then decrements the total, posts it and removes that row, as the long-press path
     * does; a user not on any loaded page leaves the counts unchanged.
     */
    @Subscribe
    public void onEvent(RelieveMatchSuccessEvent event) {
        if (event != null) {
            String matchId = event.getUserId();
            if (!TextUtils.isEmpty(matchId) && adapter != null) {
                List<Matcher> list = adapter.getAdapterData();
                if (!Utils.isListEmpty(list)) {
                    int index = -1;
                    for (int i = 0; i < list.size(); i++) {
                        Matcher match = list.get(i);
                        UserBase matchUser = match.getUserBaseEnglish();
                        if (matchUser != null) {
                            if (matchUser.getId().equals(matchId)) {
                                index = i;
                                break;
                            }
                        }
                    }
                    if (index >= 0) {
                        int count = Integer.parseInt(matchResult.getTotalCount());
                        matchResult.setTotalCount(String.valueOf(count - 1));
                        EventBus.getDefault().post(new MatchCountEvent(matchResult.getTotalCount()));
                        adapter.removeItem(index);
                    }
                }
            }
        }
    }

    /**
     * 获取所有配对数据的Http数据回调
     */
    public class MatchResponseCallback extends Callback<WatchEntity> {

        @Override
        public WatchEntity parseNetworkResponse(Response response, int id) throws IOException {
            return parseResponse(response, id);
        }

        /**
         * The body is read once as a string; an empty body yields null, which handleResponse
         * treats as no data and only stops the indicators.
         */
        public WatchEntity parseResponse(Response response, int id) throws IOException {
            String str = response.body().string();
            Log.e("AAAAAAA", "parseNetworkResponse:----在Matcher中-------- " + str);
            if (!TextUtils.isEmpty(str)) {
                return JSON.parseObject(str, WatchEntity.class);
            } else {
                return null;
            }
        }


        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed request leaves the list and counts untouched; the indicators stop with a
            // delay of 3 instead of the 1 used after a response.
            finishRefreshing(3);
        }

        @Override
        public void onResponse(WatchEntity response, int id) {
            handleResponse(response, id);
        }

        /**
         * Only responses whose isSucceed is "1" are applied: the total goes out as
         * MatchCountEvent, and MatchUpdateEvent is posted as true when the unread count parses
         * above 0 and as false when it is empty or 0. Page 1 replaces the rows and later pages
         * append. The indicators are stopped whatever the outcome.
         */
        public void handleResponse(WatchEntity response, int id) {
            Log.e("AAAAAAA", "onResponse: MatcherFragment到这里的数据" + response);
            if (response != null) {
                LogUtil.e("AAAAAA", "pageNum = " + pageNum + " " + response.toString() + "所有配对页面数据");
                if (response.getIsSucceed() != null && response.getIsSucceed().equals("1")) {
                    matchResult = response;
                    LogUtil.e("LMF", " 配对页未读消息" + matchResult.getUnreadCount());
                    EventBus.getDefault().post(new MatchCountEvent(matchResult.getTotalCount()));
                    String unReadCount = matchResult.getUnreadCount();
                    if (!TextUtils.isEmpty(unReadCount) && Integer.parseInt(unReadCount) > 0)
                        EventBus.getDefault().post(new MatchUpdateEvent(true));
                    else
                        EventBus.getDefault().post(new MatchUpdateEvent(false));

                    if (adapter != null) {
                        if (pageNum == 1)
                            adapter.replaceAll(response.getMatcherList());
                        else
                            adapter.appendToList(response.getMatcherList());
                    }
                }
            }
            finishRefreshing(1);
        }
    }

    /**
     * 请求当前时间回调
     */
    public class ServerTimeCallback extends Callback<ServerTimeEvent> {

        @Override
        public ServerTimeEvent parseNetworkResponse(final Response response, final int id) throws IOException {
            return parseServerTime(response, id);
        }

        /**
         * As for matches, an empty body yields null rather than a parse attempt.
         */
        public ServerTimeEvent parseServerTime(final Response response, final int id) throws IOException {
            String timeInfo = response.body().string();
            if (!TextUtils.isEmpty(timeInfo)) {
                return JSON.parseObject(timeInfo, ServerTimeEvent.class);
            }
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The error is only logged; no retry follows, and no match request comes from this
            // path.
            LogUtil.e("LMF", "所有配对页面 e Exception " + e.toString());
        }

        @Override
        public void onResponse(ServerTimeEvent response, int id) {
            handleServerTime(response, id);
        }

        /**
         * A null reply or an unset adapter ends here, so in that case no match request follows
         * from the time callback.
         */
        public void handleServerTime(ServerTimeEvent response, int id) {
            if (response != null) {
                LogUtil.e("LMF", "所有配对页面 getServerTime()" + response.getServerTime());

                if (adapter != null) {
                    adapter.setCurrentTime(response.getServerTime());
                    requestMatchers();
                }
            }
        }
    }
}
