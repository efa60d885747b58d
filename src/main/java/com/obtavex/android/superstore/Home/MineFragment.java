/*
 * Shows the user's "mine" page: the fragment builds its view once, fills name, phone and avatar
 * from PrefsStore, routes every clickable view through one onClick switch, and sends a
 * MineInfoRequest whose onSuccess callback fills the coupon and score counts. Two BottomDialogs
 * are built up front, and later onClick only shows or dismisses them. The root view and the
 * dialogs are kept in fields, so a later onCreateView call reuses them. Returning from the
 * account-info screen with RESULT_OK refreshes the name and avatar from PrefsStore.
 */
package com.obtavex.android.superstore.Home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Main.FragmentWithLoading;
import com.obtavex.android.superstore.Model.MineInfo;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.MineInfoRequest;
import com.obtavex.android.superstore.util.DensityUtil;
import com.obtavex.android.superstore.util.DialogUtil;
import com.obtavex.android.superstore.util.PhoneUtil;
import com.obtavex.android.superstore.util.PrefsStore;
import com.obtavex.android.superstore.util.ShareUtil;
import com.obtavex.android.superstore.util.ToastUtil;
import com.obtavex.android.superstore.widget.BottomDialog;

import image.transform.bitmap.effect.AvatarTransformation;

/**
 * Acts as its own click listener and as the callback for MineInfoRequest, so network results
 * arrive in onSuccess or onError with the request id that loadMineInfo set.
 */
public class MineFragment extends FragmentWithLoading implements View.OnClickListener,RequestCallback{

    /**
     * Filled by ButterKnife.bind in onCreateView from fragment_mine; all bound fields are null
     * before the first bind.
     */
    @BindView(R.id.iv_left_chat)
    ImageView ivLeftChat;
    @BindView(R.id.iv_userLogo)
    ImageView ivUserLogo;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_coupons)
    TextView tvCoupons;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.layout_assistant)
    LinearLayout layoutAssistant;
    @BindView(R.id.layout_advice)
    LinearLayout layoutAdvice;
    @BindView(R.id.layout_invite)
    LinearLayout layoutInvite;
    @BindView(R.id.layout_settings)
    LinearLayout layoutSettings;
    @BindView(R.id.layout_userInfo)
    LinearLayout layoutUserInfo;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_coupons_num)
    TextView tvCouponsNum;
    @BindView(R.id.tv_score_num)
    TextView tvScoreNum;


    /**
     * Inflated once and kept when the view is re-created, so bindings, dialogs and loaded numbers
     * survive; onCreateView inflates only while this is null.
     */
    private View rootView;
    private BottomDialog callDialog;
    private BottomDialog inviteDialog;//邀请好友提示框
    /**
     * Replaced by a new request on each loadMineInfo call.
     */
    private MineInfoRequest mineInfoRequest;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null ){
            rootView = inflater.inflate(R.layout.fragment_mine,null);
            // Must run before initDialogs, because initDialogs writes to bound views such as
            // tvUserPhone, ivUserLogo and the four entry TextViews.
            ButterKnife.bind(this,rootView);
            initDialogs();
            bindClickListeners();
            loadMineInfo();
        }else{
            // 由于是引用了一个已存在的视图,所以应该先从父组件中移除已经存在的视图
            ViewGroup mViewGroup = (ViewGroup) rootView.getParent();
            // Null when the old container has already released the view; removing it first matters
            // because a view that still has a parent cannot be added to a new one.
            if (null != mViewGroup) {
                mViewGroup.removeView(rootView);

            }
        }
        return rootView;
    }

    /**
     * 初始化对话框
     */
    private void initDialogs(){
        // Sets the top icons on the entry TextViews before the dialogs are built.
        initDrawables();

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_call_assistant,null);
        TextView callAssistView = (TextView) view.findViewById(R.id.tv_call_assist);
        // The number is shown and clickable only when a customer phone is stored; otherwise
        // tapping the text does nothing and only the cancel button reacts.
        if(!TextUtils.isEmpty(PrefsStore.getString("customerPhone"))){
            callAssistView.setText(PrefsStore.getString("customerPhone"));
            callAssistView.setOnClickListener(this);
        }
        view.findViewById(R.id.tv_assist_cancel).setOnClickListener(this);
        callDialog = DialogUtil.createDialog(getActivity(),view,0.9f,0f, Gravity.CENTER_HORIZONTAL,-0.1f);


        View inviteView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invite,null);
        inviteDialog = DialogUtil.createDialog(getActivity(),inviteView,1f,0f, Gravity.BOTTOM);
        inviteView.findViewById(R.id.shareTowechat).setOnClickListener(this);//微信
        inviteView.findViewById(R.id.shareToQQ).setOnClickListener(this);//QQ
        inviteView.findViewById(R.id.shareTowechatCircle).setOnClickListener(this);//朋友圈
        inviteView.findViewById(R.id.tv_cancel_invite).setOnClickListener(this);

        // Profile fields come from PrefsStore, not from the network response; with no stored
        // avatar URL the load is skipped and the layout's own image stays.
        tvUserPhone.setText(PhoneUtil.formatPhone(PrefsStore.getString("phone")));
        tvUserName.setText(PrefsStore.getString("nickname"));
        String headImgUrl = PrefsStore.getString("headimgurl");
        if(!TextUtils.isEmpty(headImgUrl)){
            // Glide shows none_pic if loading fails, applies the avatar transform and fades in
            // over 1000 ms.
            Glide.with(this)
                    .load(headImgUrl)
                    .error(R.drawable.none_pic)
                    .bitmapTransform(new AvatarTransformation(getContext()))
                    .crossFade(1000)
                    .into(ivUserLogo);
        }

    }

    /**
     * 绑定控件监听器
     */
    private void bindClickListeners(){
        layoutAssistant.setOnClickListener(this);
        layoutAdvice.setOnClickListener(this);
        layoutInvite.setOnClickListener(this);
        layoutSettings.setOnClickListener(this);
        layoutUserInfo.setOnClickListener(this);
        ivScan.setOnClickListener(this);

        tvCoupons.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvAddr.setOnClickListener(this);
        ivLeftChat.setOnClickListener(this);
    }

    /**
     * 加载个人信息
     */
    public void loadMineInfo(){
        // loadingDialog is inherited; it stays visible until onSuccess dismisses it.
        loadingDialog.show();
        mineInfoRequest = new MineInfoRequest();
        mineInfoRequest.setListener(this);
        // onSuccess parses a response only when its id is 1, so this value and that check must
        // match.
        mineInfoRequest.setRequestId(1);
        mineInfoRequest.buildParams();
        mineInfoRequest.send();
    }

    @Override
    public void onClick(View view) {
        // One dispatcher for every view and dialog button registered in initDialogs and
        // bindClickListeners, with one case per view id.
        switch (view.getId()) {
            case R.id.tv_call_assist://拨打客服电话
                callDialog.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in, for example "tel:"
                // followed by the stored phone, so the user still has to press call.
                Intent phoneIntent =  new Intent("android.intent.action.DIAL",Uri.parse("tel:"+PrefsStore.getString("customerPhone")));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
                break;
            case R.id.tv_assist_cancel://取消拨打电话
                callDialog.dismiss();
                break;
            case R.id.shareTowechat://分享至微信
                inviteDialog.dismiss();
                ShareUtil.shareToWechat();
                break;
            case R.id.shareToQQ://分享至QQ
                inviteDialog.dismiss();
                break;
            case R.id.shareTowechatCircle://分享至朋友圈
                inviteDialog.dismiss();
                ShareUtil.shareToWechatCircle();
                break;
            case R.id.tv_cancel_invite://取消分享
                inviteDialog.dismiss();
                break;
            case R.id.tv_coupons://优惠券
                startActivity(new Intent(getActivity(), MyCouponActivity.class));
                break;
            case R.id.tv_collect://收藏
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.tv_addr://配送地址
                Intent intent = new Intent(getActivity(),DeliverAddrActivity.class);
                intent.putExtra("mine","mine");
                startActivity(intent);
                break;
            case R.id.layout_assistant://购物助手
                callDialog.show();
                break;
            case R.id.layout_advice://意见反馈
                startActivity(new Intent(getActivity(), AdviceCallBackActivity.class));
                break;
            case R.id.layout_invite://邀请好友
                inviteDialog.show();
                break;
            case R.id.layout_settings://用户设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.iv_left_chat:
                startActivity(new Intent(getActivity(), NewsCenterActivity.class));
                break;
            case R.id.iv_scan:
                startActivity(new Intent(getActivity(),CaptureActivity.class));
                break;
            case R.id.layout_userInfo:
                // Request code 1111 is matched in onActivityResult to refresh name and avatar;
                // this case falls through to default, which only breaks.
                startActivityWithResult(getActivity(),AccountInfoActivity.class,1111);
            default:
                break;
        }
    }

    /**
     * Uses the fragment's own startActivityForResult, so the result is delivered back to this
     * fragment's onActivityResult.
     */
    private void startActivityWithResult(Activity activity,Class<?> intentClass,int requestCode){
        Intent intent = new Intent();
        intent.setClass(activity,intentClass);
        startActivityForResult(intent,requestCode);
    }

    private void initDrawables(){
        // Icon edge in pixels for 32dp; setCompoundDrawables draws a drawable only with the bounds
        // it already has, which is why every setBounds call below is needed.
        int s = (int) DensityUtil.dpToPx(32f);
        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.ueser_icon_coupons);
        drawable.setBounds(0,0,s,s);/// 这一步必须要做
        tvCoupons.setCompoundDrawables(null,drawable,null,null);// 设置图像位置

        drawable = getActivity().getResources().getDrawable(R.drawable.ueser_icon_collect);
        drawable.setBounds(0,0,s,s);/// 这一步必须要做
        tvScore.setCompoundDrawables(null,drawable,null,null);// 设置图像位置

        drawable = getActivity().getResources().getDrawable(R.drawable.ueser_icon_integral);
        drawable.setBounds(0,0,s,s);/// 这一步必须要做
        tvCollect.setCompoundDrawables(null,drawable,null,null);// 设置图像位置

        drawable = getActivity().getResources().getDrawable(R.drawable.ueser_icon_place);
        drawable.setBounds(0,0,s,s);/// 这一步必须要做
        tvAddr.setCompoundDrawables(null,drawable,null,null);// 设置图像位置
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK, or a code other than 1111, changes nothing; super is
        // called in every case.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 1111://修改用户信息成功返回
                    tvUserName.setText(PrefsStore.getString("nickname"));
                    String headImgUrl = PrefsStore.getString("headimgurl");
                    if(!TextUtils.isEmpty(headImgUrl)){
                        Glide.with(this)
                                .load(headImgUrl)
                                .error(R.drawable.none_pic)
                                .bitmapTransform(new AvatarTransformation(getContext()))
                                .crossFade(1000)
                                .into(ivUserLogo);
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onError(int identifier, VolleyError error) {
    }

    @Override
    public void onSuccess(int identifier, String response) {
        // Parsing happens only for a non-empty body from request id 1; the flag is set and the
        // dialog dismissed on every success callback, even when nothing is parsed.
        if(!TextUtils.isEmpty(response) && identifier ==1){
            showMineInfo(response);
        }
        isLoading = true;
        loadingDialog.dismiss();
    }

    private void showMineInfo(String json){
        Gson gson = new Gson();
        MineInfo mineInfo = gson.fromJson(json,new TypeToken<MineInfo>(){}.getType());
        // A result of "1" counts as success: with couponNumber 3 and integral 120 the labels read
        // "3个可用" and "120积分". Any other result shows the server's msg as a toast.
        if(mineInfo.getResult().equals("1")){
            tvCouponsNum.setText(String.format("%1$s个可用",mineInfo.getCouponNumber()));
            tvScoreNum.setText(String.format("%1$s积分",mineInfo.getIntegral()));
        }else{
            ToastUtil.show(mineInfo.getMsg());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
