/*
 * Shows a swipeable stack of nearby users' cards, with like and dislike buttons and a loading view
 * that hides the stack until the first cards arrive. After the views are set up it checks location
 * services and permission, uploads a position when one arrives, and then requests the nearby list
 * either with the saved age-range settings or with a default range around the user's own age.
 * Replies go through NearByCallback, which after a two-second delay replaces or appends cards
 * according to pageNum, the page counter shared by paging, refresh and that callback. Button taps
 * and swipes both end in a card exit, and a greeting that yields a match opens MatchActivity.
 * EventBus registration in onPreCreate is undone in onReleaseResources, which also stops location
 * updates.
 */
package com.alterel.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alterel.activity.GuideActivity;
import com.alterel.activity.MatchActivity;
import com.alterel.activity.UserDetailActivity;
import com.alterel.adapter.NearByUserAdapter;
import com.alterel.app.BaseFragment;
import com.alterel.dialog.OnDoubleDialogClickListener;
import com.alterel.entity.Area;
import com.alterel.entity.BaseModel;
import com.alterel.entity.LocationInfo;
import com.alterel.entity.MatcherInfo;
import com.alterel.entity.NearBy;
import com.alterel.entity.NearByUser;
import com.alterel.entity.User;
import com.alterel.event.DislikeEvent;
import com.alterel.event.LikeEvent;
import com.alterel.event.MatchSuccess;
import com.alterel.event.NearByUpdate;
import com.alterel.event.RegisterSuccessEvent;
import com.alterel.files.FilePaths;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.SettingPrefs;
import com.alterel.prefs.UserPrefs;
import com.alterel.utils.CommonRequestUtil;
import com.alterel.utils.DialogUtil;
import com.alterel.utils.Utils;
import com.amorIn.online.R;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import imageloader.CircleTransform;
import imageloader.ImageLoader;
import imageloader.ImageLoaderUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Being the stack's fling listener means the card callbacks below are driven by the swipe view
 * itself.
 */
public class MainFragment extends BaseFragment implements SwipeFlingAdapterView.onFlingListener {

    @BindView(R.id.fragment_main_loading)
    LinearLayout mLlLoading;
    @BindView(R.id.fragment_main_user_avatar)
    ImageView mIvUserAvatar;

    @BindView(R.id.fragment_main_swipeview)
    SwipeFlingAdapterView mSwipeFlingAdapterView;
    @BindView(R.id.fragment_main_bottom)
    FrameLayout mFlBottom;
    @BindView(R.id.fragment_main_dislike)
    ImageView mIvDislike;
    @BindView(R.id.fragment_main_like)
    ImageView mIvLike;

    /**
     * Created in initViews and null before it, which is why the card callbacks check it before
     * use.
     */
    private NearByUserAdapter adapter;
    /**
     * Starts at 1, is reset to 1 by a NearByUpdate and is raised by onAdapterAboutToEmpty; the
     * callback reads it when the reply is handled, not when the request was sent.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Paired with the unregister in onReleaseResources; the subscribers below touch views, so
        // they must only receive events while the fragment is set up.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onReleaseResources() {
        super.onReleaseResources();
        EventBus.getDefault().unregister(this);
        // The manager is only assigned in initViews, so it can still be null here.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    protected void initData() {
        // 设置卡片进出监听
        mSwipeFlingAdapterView.setFlingListener(this);
        // A tap opens the detail screen with a shared-element transition named "UserSharedView";
        // the extras carry the user id, the distance and two fixed flags, "0" and "1".
        mSwipeFlingAdapterView.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object o) {
                NearByUser user = (NearByUser) o;
                if (user != null) {
                    Intent intent = new Intent(getActivity(), UserDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("intent_key_uId", user.getUserBaseEnglish().getId());
                    intent.putExtra("intent_key_isRecord", "0");
                    intent.putExtra("intent_key_sourceTag", "1");
                    intent.putExtra("intent_key_distance", user.getDistance());
                    ActivityCompat.startActivity(getActivity(), intent, ActivityOptionsCompat
                            .makeSceneTransitionAnimation(getActivity(), mSwipeFlingAdapterView, "UserSharedView").toBundle());
                }
            }
        });
        mIvDislike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Guards against a tap, or an event replayed through performClick, arriving before
                // the views are bound.
                if (mSwipeFlingAdapterView == null) return;
                View selectedView = mSwipeFlingAdapterView.getSelectedView();
                if (selectedView != null) {
                    // Makes the "next" mark fully opaque up front, so a fling started by the
                    // button shows the same mark that a left drag fades in through onScroll.
                    ImageView ivMark = (ImageView) selectedView.findViewById(R.id.item_swipefling_next);
                    ivMark.setAlpha(1);
                }
                // A NullPointerException from the library is caught and logged, so a tap with no
                // top card does nothing instead of crashing.
                try {
                    com.lorentzos.flingswipe.FlingCardListener flingCardListener = mSwipeFlingAdapterView.getTopCardListener();
                    if (flingCardListener != null) {
                        flingCardListener.selectLeft();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
        mIvLike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mSwipeFlingAdapterView == null) return;
                // The greeting goes to the card currently on top, before that card is flung to the
                // right.
                NearByUser sayHelloUser = (NearByUser) mSwipeFlingAdapterView.getSelectedItem();
                if (sayHelloUser != null) {
                    sayHello(sayHelloUser.getUserBaseEnglish().getId());
                }
                View selectedView = mSwipeFlingAdapterView.getSelectedView();
                if (selectedView != null) {
                    ImageView ivMark = (ImageView) selectedView.findViewById(R.id.item_swipefling_say_hello);
                    ivMark.setAlpha(1);
                }
                try {
                    com.lorentzos.flingswipe.FlingCardListener flingCardListener = mSwipeFlingAdapterView.getTopCardListener();
                    if (flingCardListener != null) {
                        flingCardListener.selectRight();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // The loading view stays up until NearByCallback receives a non-empty page.
        showLoading(true);
        loadAvatar();

        adapter = new NearByUserAdapter(getActivity(), R.layout.item_cardview_swipefling);
        mSwipeFlingAdapterView.setAdapter(adapter);

        // This must be set before requestLocation, which uses the manager in its granted branch;
        // isLocationEnabled returns false while it is null.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        requestLocation();
    }

    // Drops the top card once it has left the stack
    @Override
    public void removeFirstObjectInAdapter() {
        if (adapter != null) {
            adapter.remove(0);
        }
    }

    private void sayHello(String uid) {
        // On success it acts only when a user comes back and the fragment is still attached, since
        // getActivity is needed: it posts MatchSuccess and opens MatchActivity. Failures are
        // ignored.
        CommonRequestUtil.sayHello(uid, CommonRequestUtil.SAY_HELLO_TYPE_NEARBY, false, new CommonRequestUtil.OnSayHelloListener() {

            @Override
            public void onSuccess(User user) {
                if (user == null || !isAdded()) return;
                EventBus.getDefault().post(new MatchSuccess());
                MatchActivity.start(getActivity(), user);
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Subscribe
    public void onEvent(LikeEvent event) {
        // Replays a tap on the button, so like events from elsewhere take exactly the same path as
        // a tap.
        mIvLike.performClick();
    }

    @Subscribe
    public void onEvent(DislikeEvent event) {
        mIvDislike.performClick();
    }

    @Subscribe
    public void onEvent(RegisterSuccessEvent event) {
        // Reloads the avatar from the local file or the stored head URL, then opens GuideActivity.
        loadAvatar();
        startActivity(new Intent(getActivity(), GuideActivity.class));
    }

    @Subscribe
    public void onEvent(final NearByUpdate nearbyUpdate) {
        if (adapter != null) {
            adapter.removeAll();
        }
        // the stack lays out no empty list while hidden: drop the old cards so the new top card shows
        mSwipeFlingAdapterView.removeAllViewsInLayout();
        // Resetting to 1 makes the callback replace the emptied adapter's contents rather than
        // append to them.
        pageNum = 1;
        showLoading(true);
        fetchNearby();
    }

    // Card swiped to the liking side: say hello to that user
    @Override
    public void onRightCardExit(Object dataObject) {
        NearByUser user = (NearByUser) dataObject;
        // A null data object is skipped, so no greeting is sent without a user.
        if (user == null) return;
        sayHello(user.getUserBaseEnglish().getId());
    }

    @Override
    public void onLeftCardExit(Object dataObject) {

    }

    // Loads the next page when nine cards are left
    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        // It fires only when the count is exactly 9. For example, with a first page of 20 cards,
        // the fetch for page 2 starts once 11 cards have gone; a count that skips past 9 triggers
        // no fetch.
        if (itemsInAdapter == 9) {
            pageNum++;
            fetchNearby();
        }
    }

    @Override
    public void onScroll(float scrollProgressPercent) {
        View view;
        // The selected view is assigned inside the condition, so both marks belong to the card
        // being dragged.
        if (mSwipeFlingAdapterView != null && (view = mSwipeFlingAdapterView.getSelectedView()) != null) {
            ImageView ivMark = (ImageView) view.findViewById(R.id.item_swipefling_say_hello);
            // Positive progress fades in the hello mark, and negative progress fades in the next
            // mark by its magnitude. For example, 0.4 gives hello 0.4 and next 0, while -0.6 gives
            // hello 0 and next 0.6.
            float alphaHello = scrollProgressPercent > 0 ? scrollProgressPercent : 0;
            ivMark.setAlpha(alphaHello);
            ivMark = (ImageView) view.findViewById(R.id.item_swipefling_next);
            float alphaNext = scrollProgressPercent < 0 ? -scrollProgressPercent : 0;
            ivMark.setAlpha(alphaNext);
        }
    }

    /**
     * The loading view and the stack with its button bar are always shown one at a time, never
     * together.
     */
    private void showLoading(boolean isShow) {
        if (isShow) {
            mSwipeFlingAdapterView.setVisibility(View.GONE);
            mFlBottom.setVisibility(View.GONE);
            mLlLoading.setVisibility(View.VISIBLE);
        } else {
            mSwipeFlingAdapterView.setVisibility(View.VISIBLE);
            mFlBottom.setVisibility(View.VISIBLE);
            mLlLoading.setVisibility(View.GONE);
        }
    }

    private void loadAvatar() {
        // A local avatar file takes priority; without one, the stored head URL is loaded with a
        // circle transform.
        File file = new File(FilePaths.avatarPath);
        if (file.exists()) {
            ImageLoaderUtil.getInstance().loadCircleImage(getActivity(), mIvUserAvatar, file);
        } else {
            ImageLoaderUtil.getInstance().loadImage(getActivity(),
                    new ImageLoader.Builder()
                            .url(UserPrefs.getHeadUrl())
                            .transform(new CircleTransform())
                            .imageView(mIvUserAvatar).build());
        }
    }

    private LocationManager locationManager;
    /**
     * The listener is created with the fragment, so removeUpdates in onReleaseResources always has
     * one to pass.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Every update uploads the position, and each upload then triggers one of the two
            // nearby fetches.
            uploadLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private void requestLocation() {
        if (isLocationEnabled()) {
            // A denied permission leads to a request with code 0, and the answer arrives in
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            } else {
                // The network provider is preferred, with updates at least 2000 ms and 5 metres
                // apart. The GPS branch uses only the last known fix, which can be null and then
                // leads to the default fetch.
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 5, locationListener);
                } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    uploadLocation(gpsLocation);
                }
            }
        } else {
            // Both buttons end in the default fetch; the positive one also opens the location
            // settings screen first.
            DialogUtil.showDoubleBtnDialog(getChildFragmentManager(), null, getString(R.string.dialog_location_tip), getString(R.string.dialog_set), null, true, new OnDoubleDialogClickListener() {
                @Override
                public void onNegativeClick(View v) {
                    fetchDefaultNearby();
                }

                @Override
                public void onPositiveClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    getActivity().startActivityForResult(intent, 0);
                    fetchDefaultNearby();
                }
            });
        }
    }

    private boolean isLocationEnabled() {
        // True when the manager exists and at least one of the GPS or network providers is
        // enabled.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location flow runs again on any result, whatever its request or result code.
        requestLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 0 matches the permission request made in requestLocation.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            } else {
                fetchNearby();
            }
        }
    }

    private void fetchDefaultNearby() {
        // The stored age must parse as an integer. An age of 25 gives a range of 22 to 28.
        int defaultAge = Integer.parseInt(UserPrefs.getAge());
        MatcherInfo matcherInfo = new MatcherInfo();

        matcherInfo.setMinAge(defaultAge - 3);
        matcherInfo.setMaxAge(defaultAge + 3);
        matcherInfo.setArea(new Area());

        // The matcher info is wrapped under the key "matcherInfo" before being turned into JSON,
        // so the form field holds it nested one level deep.
        Map<String, Object> params = new HashMap<>();
        params.put("matcherInfo", matcherInfo);
        // This sends the same request as fetchNearby, differing only in the age range, and it uses
        // the current pageNum.
        OkHttpUtils.post().url("https://api.dating.example:8092/app/nearby/getNearbyUser.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("matcherInfo", JSON.toJSONString(params))
                .addParams("distance", SettingPrefs.getDistance())
                .build().execute(new NearByCallback());
    }

    private void fetchNearby() {
        Area area = new Area();

        MatcherInfo matcherInfo = new MatcherInfo();
        matcherInfo.setArea(area);
        // Both bounds come from the saved settings and must parse as integers.
        matcherInfo.setMinAge(Integer.parseInt(SettingPrefs.getAgeMin()));
        matcherInfo.setMaxAge(Integer.parseInt(SettingPrefs.getAgeMax()));

        Map<String, Object> params = new HashMap<>();
        params.put("matcherInfo", matcherInfo);
        OkHttpUtils.post().url("https://api.dating.example:8092/app/nearby/getNearbyUser.json")
                .addHeader("token", PlatformInfoStore.getToken())
                .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("matcherInfo", JSON.toJSONString(params))
                .addParams("distance", SettingPrefs.getDistance())
                .build().execute(new NearByCallback());
    }

    private void uploadLocation(Location location) {
        if (location != null) {
            LocationInfo locationInfo = new LocationInfo();
            // The address fields go out as empty strings; only latitude and longitude carry
            // values, as decimal strings.
            locationInfo.setAddrStr("");
            locationInfo.setProvince("");
            locationInfo.setCity("");
            locationInfo.setCityCode("");
            locationInfo.setDistrict("");
            locationInfo.setStreet("");
            locationInfo.setStreetNumber("");
            locationInfo.setLatitude(String.valueOf(location.getLatitude()));
            locationInfo.setLongitude(String.valueOf(location.getLongitude()));

            Map<String, Object> params = new HashMap<>();
            params.put("locationInfo", locationInfo);
            OkHttpUtils.post().url("https://api.dating.example:8092/app/sys/uploadLocation.json")
                    .addHeader("token", PlatformInfoStore.getToken())
                    .addParams("platformInfo", PlatformInfoStore.getPlatformInfoJson())
                    .addParams("locationInfo", JSON.toJSONString(params))
                    .build().execute(new Callback<BaseModel>() {
                @Override
                public BaseModel parseNetworkResponse(Response response, int id) throws IOException {
                    // An empty body yields null, which handleBaseModel treats as a failure.
                    String resultData = response.body().string();
                    return !TextUtils.isEmpty(resultData) ? JSON.parseObject(resultData, BaseModel.class) : null;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network error falls back to the default fetch, so the stack is still
                    // filled.
                    fetchDefaultNearby();
                }

                public void handleBaseModel(BaseModel baseModel, int id) {
                    if (baseModel == null) {
                        fetchDefaultNearby();
                        return;
                    }
                    String isSucceed = baseModel.getIsSucceed();
                    // Only an isSucceed value of "1" counts as success. Success triggers the
                    // settings-based fetch; anything else triggers the default one.
                    if (!TextUtils.isEmpty(isSucceed) && "1".equals(isSucceed)) {
                        fetchNearby();
                    } else {
                        fetchDefaultNearby();
                    }
                }

                @Override
                public void onResponse(BaseModel baseModel, int id) {
                    handleBaseModel(baseModel, id);
                }
            });
        } else {
            // No fix is available, so cards come from the default age range instead.
            fetchDefaultNearby();
        }
    }

    /**
     * Both fetch methods share this callback, so they handle replies identically.
     */
    private class NearByCallback extends Callback<NearBy> {

        @Override
        public NearBy parseNetworkResponse(Response response, int id) throws IOException {
            // An empty body yields null, which handleResponse ignores.
            String resultData = response.body().string();
            return !TextUtils.isEmpty(resultData) ? JSON.parseObject(resultData, NearBy.class) : null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // a tap on the loading view asks again
            mLlLoading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fetchNearby();
                }
            });
        }

        public void handleResponse(final NearBy nearBy, int id) {
            // A null reply, or one whose isSucceed is not "1", changes nothing and leaves the
            // loading view as it is.
            if (nearBy == null) return;
            String isSucceed = nearBy.getIsSucceed();
            if (TextUtils.isEmpty(isSucceed) || !"1".equals(isSucceed)) return;
            // The cards appear 2000 ms later, and pageNum is read when the runnable runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    List<NearByUser> listUser = nearBy.getListUser();
                    // An empty list keeps the loading view up and the adapter unchanged.
                    if (Utils.isListEmpty(listUser)) return;
                    showLoading(false);

                    if (adapter != null) {
                        // Page 1 replaces the adapter's contents, and later pages append to the
                        // cards still waiting in the stack.
                        if (pageNum == 1) {
                            adapter.replaceAll(listUser);
                        } else {
                            adapter.appendToList(listUser);
                        }
                    }
                }
            }, 2000);
        }

        @Override
        public void onResponse(NearBy nearBy, int id) {
            handleResponse(nearBy, id);
        }
    }

}
