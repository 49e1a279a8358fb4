/*
 * Paged chat-list screen: loadChatList posts pageNum, pageSize, token and platform info, and
 * MsgCallback parses the reply into a MsgBox. A successful box replaces the adapter contents for
 * page 1 or appends to them for later pages, and broadcasts the chat count and whether anything is
 * unread over EventBus. Pull-to-refresh, MessageEvent and ChatUpdate reset to page 1, while
 * load-more increments pageNum first. Taps clear an unread count and open ChatActivity when user
 * info exists; long presses offer deletion, confirmed by a dialog and then
 * CommonRequestUtil.deleteChatHistory.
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
import com.alterel.adapter.PrivateAdapter;
import com.alterel.app.BaseFragment;
import com.alterel.dialog.OnDoubleDialogClickListener;
import com.alterel.entity.Image;
import com.alterel.entity.Msg;
import com.alterel.entity.MsgBox;
import com.alterel.entity.UserBase;
import com.alterel.event.ChatCountEvent;
import com.alterel.event.ChatUpdate;
import com.alterel.event.MessageEvent;
import com.alterel.event.MsgUpdateEvent;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.utils.CommonRequestUtil;
import com.alterel.utils.DialogUtil;
import com.alterel.utils.LogUtil;
import com.alterel.widget.RefreshRecyclerView;
import com.amorIn.online.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PrivateMsgFragment extends BaseFragment {
    /**
     * Text form of the tapped chat's unread count, captured before it is zeroed and passed to
     * ChatActivity.
     */
    String lastUnreadCount;

    @BindView(R.id.private_fragment_RefreshRecyclerView)
    RefreshRecyclerView mRefreshRecyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Fixed at "20" by the constructor and sent as text with every request.
     */
    private final String pageSize;
    /**
     * 1-based page index: reset to 1 by reloadFirstPage and incremented before each load-more
     * request. Its value when the reply arrives decides whether the list is replaced or appended
     * to.
     */
    private int pageNum = 1;

    /**
     * Static, so the adapter created by the latest initViews is shared by every instance of this
     * class.
     */
    public static PrivateAdapter adapter;
    /**
     * Set only by a successful reply; the tap handler reads and decrements its total unread count.
     */
    private MsgBox msgBox;



    public PrivateMsgFragment() {
        this.pageSize = "20";
    }

    /**
     * Ends both the refresh and load-more indicators with the given delay; does nothing when the
     * view is null.
     */
    private void completeRefresh(int delay) {
        /*停止刷新视图*/
        if (mRefreshRecyclerView != null) {
            mRefreshRecyclerView.onRefreshCompleted(delay);
            mRefreshRecyclerView.loadMoreCompleted(delay);
        }
    }

    private void reloadFirstPage() {
        pageNum = 1;
        loadChatList();
    }

    /**
     * parseNetworkResponse runs first and returns a MsgBox, or null for an empty body; onResponse
     * then receives that object. onError only stops the indicators and leaves pageNum as it is.
     */
    class MsgCallback extends Callback {
        @Override
        public MsgBox parseNetworkResponse(Response response, int id) throws IOException {
            String jsonStr = response.body().string();
            MsgBox msgBox = null;
            if (!TextUtils.isEmpty(jsonStr)) {
                msgBox = JSON.parseObject(jsonStr, MsgBox.class);
            }
            return msgBox;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            completeRefresh(1);
        }

        @Override
        public void onResponse(Object response, int id) {
            handleMsgBox((MsgBox) response, id);
        }
        private void handleMsgBox(MsgBox response, int id) {

            Log.e("AAAAAAA", "onResponse: privatet---印度--" + response);
            // Only a reply whose isSucceed is "1" changes anything; a null box or any other reply
            // still reaches the completeRefresh call below.
            if (response != null && response.getIsSucceed() != null && response.getIsSucceed().equals("1")) {
                // The box is stored before the events. The chat count sent is the size of this
                // page's list only, for example 20 for a full later page, not a running total.
                msgBox = response;
                // 设置聊天人列表数量
                EventBus.getDefault().post(new ChatCountEvent(String.valueOf(msgBox.getListChat().size())));
                // 根据未读总数通知是否显示未读标记
                String totalUnread = String.valueOf(msgBox.getTotalUnread());
                // The total is turned into text and parsed back: a total of 3 posts
                // MsgUpdateEvent(true), and 0 or a negative total posts false.
                if (!TextUtils.isEmpty(totalUnread) && Integer.parseInt(totalUnread)>0) {
                    LogUtil.e("LMF", " 有未读消息显示");
                    EventBus.getDefault().post(new MsgUpdateEvent(true));
                } else {
                    LogUtil.e("LMF", " 已读消息显示");
                    EventBus.getDefault().post(new MsgUpdateEvent(false));
                }

                //刷新视图
                if (adapter != null) {
                    // pageNum as it stands when the reply arrives picks the action: 1 replaces the
                    // list and above 1 appends; a value below 1 changes nothing.
                    if (pageNum == 1) {
                        adapter.replaceAll(response.getListChat());
                    } else if (pageNum > 1) {
                        adapter.appendToList(response.getListChat());
                    }
                }
            }
            completeRefresh(1);
        }
    }


    /**
     * Starts an asynchronous POST whose reply is handled by a new MsgCallback.
     */
    private void loadChatList() {
        LogUtil.e("LMF", "platformInfo" + PlatformInfoStore.getPlatformInfoJson());
        OkHttpUtils.post().url("https://api.example:8092/app_english/msg/getChatListNew.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", pageSize)
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .build()
                .execute(new MsgCallback());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_private_msg;
    }

    @Override
    protected void initViews() {


        // The adapter is created here and stored in the static field, so initData, which attaches
        // listeners to it, must run after initViews.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshRecyclerView.setLayoutManager(layoutManager);
        adapter = new PrivateAdapter(getActivity(), R.layout.private_item);
        mRefreshRecyclerView.setAdapter(adapter);


    }

    @Override
    protected void initData() {
        mRefreshRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });
        mRefreshRecyclerView.setOnLoadingMoreListener(new RefreshRecyclerView.OnLoadingMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number moves forward before the request, so, for example, the reply for
                // page 2 is appended.
                pageNum++;
                loadChatList();
            }
        });

        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, RecyclerViewHolder holder) {
                // A tap reads the adapter's current item at the position; a null item is ignored.
                Msg item = adapter.getItemByPosition(position);
                if (item != null) {
                    int unreadCount = item.getChat().getUnreadCount();
                    lastUnreadCount = String.valueOf(unreadCount);

                    int totalUnread;
                        // An unread chat is cleared locally, and the stored total drops by exactly
                        // one, not by the chat's count: with a total of 5 and a chat showing 3,
                        // the total becomes 4. The hide-badge event is posted only when the total
                        // reaches 0.
                        if (unreadCount != 0) {
                            item.getChat().setUnreadCount(0);
                            adapter.updateItem(position, item);
                            totalUnread = msgBox.getTotalUnread() - 1;
                            msgBox.setTotalUnread(totalUnread);
                            if(totalUnread == 0){
                                LogUtil.e("LMF", "聊天isreadInteger 数据的统计 点击后隐藏"+totalUnread);
                                EventBus.getDefault().post(new MsgUpdateEvent(false));

                            }
                        }

                    UserBase userBase = item.getUserBaseEnglish();
                    // ChatActivity opens only when the item has user info; the avatar URL stays
                    // null when there is no image, and "2" is passed as the last argument.
                    if (userBase != null) {
                        Image avatar = userBase.getImage();
                        String avatarUrl = null;
                        if (avatar != null) {
                            avatarUrl = avatar.getThumbnailUrl();
                        }
                        String chatTag = item.getChat().getChatStatus();
                        ChatActivity.start(getActivity(), lastUnreadCount, userBase.getId(), userBase.getNickName(), avatarUrl, chatTag, "2");
                        //进入聊天界面
                    }

                }
            }
        });
        adapter.setOnItemLongClickListener(new CommonRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, final int position, RecyclerViewHolder holder) {
                // The menu has a single delete entry, so which is not checked.
                String[] items = new String[]{getString(R.string.delete)};
                new AlertDialog.Builder(getActivity())
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final Msg item = adapter.getItemByPosition(position);
                                // Items without user info cannot be deleted, since the dialog text
                                // and the request both need it.
                                if (item.getUserBaseEnglish() == null) return;
                                DialogUtil.showDoubleBtnDialog(getChildFragmentManager(), getString(R.string
                                                .msg_delect_content),
                                        getString(R.string.msg_pre_delect_content, item.getUserBaseEnglish().getNickName()),
                                        null, null, true, new OnDoubleDialogClickListener() {
                                            @Override
                                            public void onPositiveClick(View v) {
                                                LogUtil.e("LMF", "聊天删除用户id " + item.getUserBaseEnglish().getId());
                                                // The position was captured at long-press time. On
                                                // success that position is removed and the count
                                                // posted is the adapter's remaining item count; on
                                                // failure the list is left unchanged.
                                                CommonRequestUtil.deleteChatHistory(item
                                                        .getUserBaseEnglish().getId(), true, new CommonRequestUtil.OnDelChatHistoryListener() {
                                                    @Override
                                                    public void onSuccess() {
                                                        if (adapter != null) {
                                                            adapter.removeItem(position);
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                        //更新聊天人列表数量
                                                        EventBus.getDefault().post(new ChatCountEvent(String.valueOf(adapter.getItemCount())));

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
                        })
                        .create()
                        .show();
            }
        });
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Registered here and unregistered in onReleaseResources, so the two @Subscribe handlers
        // only fire in between.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onReleaseResources() {
        super.onReleaseResources();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any MessageEvent reloads page 1, replacing the list.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        reloadFirstPage();
    }

    /**
     * A ChatUpdate likewise reloads from page 1.
     */
    @Subscribe
    public void onEvent(ChatUpdate chatUpdate) {
        LogUtil.e("LMF", "聊天页面刷新 chatUpdate");
        reloadFirstPage();
    }

}
