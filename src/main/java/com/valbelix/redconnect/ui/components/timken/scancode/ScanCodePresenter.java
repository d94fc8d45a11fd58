/*
 * Presents the coupon entry screen and submits coupons to the service. onStart reads the usertype
 * extra into the activity's sourceTag. For one source tag it attaches a location to the shared
 * coupon, shows the stored user's point totals and wires the four buttons to ScanCodeClickListener
 * codes 0 to 3. submitCoupon validates the code, shows a toast and stops if the code is empty or
 * has a disallowed length, and otherwise tags the coupon and posts it. It uses
 * ScanCodeResponseConsumer steps 0 (subscribe), 1 (response) and 2 (error), and attaches a
 * ProgressHideAction through doFinally.
 */
package com.valbelix.redconnect.ui.components.timken.scancode;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.RxSchedulers;
import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.Coupon;
import com.valbelix.redconnect.models.User;
import com.valbelix.redconnect.ui.base.BasePresenter;
import com.valbelix.redconnect.ui.components.timken.apmScancode.ProgressHideAction;

import app.ui.UserStore;
import app.ui.LocationService;

import widgets.LoadingDialog;

import app.network.ApiClient;

import navigation.ApmRepository;

import app.platform.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

public final class ScanCodePresenter extends BasePresenter<ScanCodeView> {

    public final Context context;

    public final ApmRepository interactor;

    public ScanCodePresenter(Context context, ApmRepository interactor) {
        super();
        r3_2.j(context, "context");
        this.context = context;
        this.interactor = interactor;
    }

    @Override
    public final void onStart() {
        ScanCodeView view = (ScanCodeView) this.getView();
        if (view != null) {
            ScanCodeActivity activity = (ScanCodeActivity) view;
            // A missing extra does not give null here: String.valueOf turns it into the text
            // "null", so sourceTag is non-null and the equals check below is safe.
            activity.sourceTag = String.valueOf((activity.getIntent().getStringExtra("usertype")));
            activity.progress = new LoadingDialog((Context) activity);
            String sourceTag = activity.sourceTag;
            // Only for this tag do the coupon's lat and long get values, taken from a
            // LocationService built on the spot.
            if (sourceTag.equals("XYZ")) {
                LocationService locationService = new LocationService(activity);
                activity.coupon.setLat(String.valueOf(locationService.latitude));
                activity.coupon.setLong(String.valueOf(locationService.longitude));
            }

            ((TextView) activity.findCachedView(R.id.toolbar_title)).setText((CharSequence) activity.getString(R.string.add_coupons));
            User user = UserStore.getUser();
            ((TextView) activity.findCachedView(R.id.tvEarnedPoints)).setText((CharSequence) user.getTotalPoints());
            ((TextView) activity.findCachedView(R.id.tvBalancePoints)).setText((CharSequence) user.getBalancePoints());
            ((TextView) activity.findCachedView(R.id.tvRedeemedPoints)).setText((CharSequence) user.getRedeemedPoints());
            ((TextView) activity.findCachedView(R.id.tvTotlal)).setText((CharSequence) activity.getString(R.string.total_scanned));
            ((TextView) activity.findCachedView(R.id.tvRedeem)).setText((CharSequence) activity.getString(R.string.total_redeemed));
            ((TextView) activity.findCachedView(R.id.tvBalance)).setText((CharSequence) activity.getString(R.string.balance));
            ((ImageView) activity.findCachedView(R.id.ivBack)).setOnClickListener(new ScanCodeClickListener(activity, 0));
            ((LinearLayout) activity.findCachedView(R.id.llScanCode)).setOnClickListener(new ScanCodeClickListener(activity, 1));
            ((LinearLayout) activity.findCachedView(R.id.llProceed)).setOnClickListener(new ScanCodeClickListener(activity, 2));
            ((TextView) activity.findCachedView(R.id.tvScanHistory)).setOnClickListener(new ScanCodeClickListener(activity, 3));
        }
    }

    /**
     * The method checks in order: a null or empty code gives the coupon_code_empty toast, and a
     * length other than 7, 8 or 9 gives the coupon_code_digit_limit toast. Only a code that passes
     * both checks is sent.
     */
    public final void submitCoupon(Coupon coupon, String usertype) {
        int x = 0;
        Context ctx;
        String message;
        r3_2.j(coupon, "coupon");
        r3_2.j(usertype, "usertype");
        String code = coupon.getCouponCode();
            // x records the empty case. For example, an empty text box sets x to 1, and the length
            // check never runs.
            if (code == null || code.length() == 0) {
                x = 1;

            }
        ctx = this.context;
        if(x!=0) {
                ScanCodeView view = (ScanCodeView) this.getView();
                if (view != null) {
                    message = ctx.getString(R.string.coupon_code_empty);
                    r3_2.i(message, "context.getString(R.string.coupon_code_empty)");
                    ToastUtils.showToast((ScanCodeActivity) view, message);
                }
        } else{
            // accepted code lengths are 8, 7 and 9
            int y = 0;
            String sCode = coupon.getCouponCode();
            r3_2.g(sCode);
            // Worked example: a code of 10 characters fails the 8, 7 and 9 comparisons in turn and
            // sets y to 1. A 7-character code stops at the second check with y still 0.
            if (sCode.length() != 8) {
                sCode = coupon.getCouponCode();
                r3_2.g(sCode);
                if (sCode.length() != 7) {
                    sCode = coupon.getCouponCode();
                    r3_2.g(sCode);
                    if (sCode.length() != 9) {
                        y = 1;

                    }
                }
            }

            if(y!=0) {
                ScanCodeView view = (ScanCodeView) this.getView();
                // Both toasts are skipped when no view is attached, so the rejection then goes
                // unreported.
                if (view != null) {
                    message = ctx.getString(R.string.coupon_code_digit_limit);
                    r3_2.i(message, "context.getString(R.stri\u2026.coupon_code_digit_limit)");
                    ToastUtils.showToast((ScanCodeActivity) view, message);
                }
        } else{
                // from and userType are set on the same coupon object the activity holds, so a
                // later submit resends these values.
                coupon.setFrom("APP");
                coupon.setUserType(usertype);
                CompositeDisposable disposable = this.disposables;
                if(disposable !=null){
                    // The request is made only when disposables is non-null. Step 0 shows progress
                    // on subscribe, and doFinally runs after either step 1 or step 2.
                    disposable.add(RxSchedulers.ioToMain(ApiClient.getService().submitCoupon(coupon)).doOnSubscribe(new ScanCodeResponseConsumer(this, 0))
                            .doFinally(new ProgressHideAction(this, 7))
                            .subscribe(new ScanCodeResponseConsumer(this, 1), new ScanCodeResponseConsumer(this, 2)));
                }

            }
        }
    }

}
