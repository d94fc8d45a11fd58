/*
 * Handles, in one RxJava Consumer, the subscribe-time, success and error callbacks that
 * RegistrationPresenter and PanUploadTask attach to their requests. The integer action given at
 * construction picks the behaviour. Actions come in groups per request: one shows progress on
 * subscribe, one handles the success value and one shows the generic error toast. For example,
 * fetchPincodes uses 0, 1 and 2. Each branch casts the untyped argument to what its request emits,
 * so an action must be paired with the stream it expects. Every branch that uses the view reads it
 * from the presenter first and skips that work when it is null.
 */
package com.valbelix.redconnect.ui.components.timken.user_registration;

import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.models.GenerateOtpResponse;
import com.valbelix.redconnect.models.RegionDet;
import com.valbelix.redconnect.models.Status;

import app.util.AppHelper;
import io.paperdb.Book;
import io.paperdb.Paper;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import app.platform.ToastUtils;

public final class RegistrationCallback implements Consumer {
    // selects which registration callback this consumer handles
    private final int action;
    /**
     * Supplies the view, which can be null when no screen is attached. It also supplies the
     * context used for strings and toasts.
     */
    private final RegistrationPresenter presenter;

    public RegistrationCallback(RegistrationPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    /**
     * RxJava calls this with a Disposable, a success value or a Throwable, depending on where the
     * instance was attached. The action alone decides the cast, so a wrong pairing fails with
     * ClassCastException.
     */
    @Override
    public final void accept(Object t) {
        var act = this.action;
        var presenter = this.presenter;
        switch (act) {
            // Subscribe-time action for the pincode request. Actions 3, 5, 8, 10, 13, 16, 19 and
            // 22 show progress in the same way.
            case 0: {
                var disposable = (Disposable) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    view.showProgress();
                }
                break;
            }
            // The pincode list fills spinner kind 1. Actions 6 and 11 fill kinds 2 and 3 the same
            // way, passing the list as received.
            case 1: {
                var list = (ArrayList) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    view.populateSpinner(list, 1);
                }
                break;
            }

            // Error action for the pincode request. Actions 4, 7, 9, 12, 18 and 21, and any
            // unlisted action, show the same something_wrong toast.
            case 2: {
                var error = (Throwable) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    var string = presenter.context.getString(R.string.something_wrong);
                    ToastUtils.showToast(view, string);
                }
                break;
            }

            case 3: {
                var disposable = (Disposable) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    view.showProgress();
                }
                break;
            }

            case 4: {
                var error = (Throwable) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    var string = presenter.context.getString(R.string.something_wrong);
                    ToastUtils.showToast(view, string);
                }
                break;
            }

            case 5: {
                var disposable = (Disposable) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    view.showProgress();
                }
                break;
            }

            case 6: {
                var list = (ArrayList) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    view.populateSpinner(list, 2);
                }
                break;
            }

            case 7: {
                var error = (Throwable) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    var string = presenter.context.getString(R.string.something_wrong);
                    ToastUtils.showToast(view, string);
                }
                break;
            }

            case 8: {
                var disposable = (Disposable) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    view.showProgress();
                }
                break;
            }

            case 9: {
                var error = (Throwable) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    var string = presenter.context.getString(R.string.something_wrong);
                    ToastUtils.showToast(view, string);
                }
                break;
            }

            case 10: {
                var disposable = (Disposable) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    view.showProgress();
                }
                break;
            }

            case 11: {
                var list = (ArrayList) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    view.populateSpinner(list, 3);
                }
                break;
            }

            case 12: {
                var error = (Throwable) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    var string = presenter.context.getString(R.string.something_wrong);
                    ToastUtils.showToast(view, string);
                }
                break;
            }

            case 13: {
                var disposable = (Disposable) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    view.showProgress();
                }
                break;
            }

            // Result of generating the OTP. The ref id, status and message are written to Paper's
            // default book only when the ref id is non-empty.
            // RegistrationPresenter.submitAadhaarOtp later reads ref_id_aadhaar_otp back and
            // refuses to verify while it is empty.
            case 14: {
                var response = (GenerateOtpResponse) t;
                System.out.println("From line 76 : t is ==> " + response);
                r3_2.g(response);
                String currentRefId = response.getRef_id();
                if (currentRefId != null && currentRefId.length() != 0) {
                    Book book = Paper.book();
                    String ref_id = response.getRef_id();
                    r3_2.g(ref_id);
                    book.write("ref_id_aadhaar_otp", ref_id);
                    Book book2 = Paper.book();
                    String status = response.getStatus();
                    r3_2.g(status);
                    book2.write("status_aadhaar_otp", status);
                    Book book3 = Paper.book();
                    String message = response.getMessage();
                    r3_2.g(message);
                    book3.write("message_aadhaar_otp", message);
                }
                // The message is toasted in every case, even when nothing was stored. It uses
                // presenter.context, so it works without a view. String.valueOf turns a null
                // message into the text "null".
                String messageText = String.valueOf(response.getMessage());
                Toast.makeText(presenter.context, messageText, Toast.LENGTH_SHORT).show();
                break;
            }

            case 15: {
                var e = (Throwable) t;
                // Unlike the other error actions, this one also prints the exception message to
                // standard output before the toast.
                System.out.println("error message is : " + e.getMessage());
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    var string = presenter.context.getString(R.string.something_wrong);
                    ToastUtils.showToast(view, string);
                }
                break;
            }

            case 16: {
                var disposable = (Disposable) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    view.showProgress();
                }
                break;
            }


            // The list from fetchStates goes to spinner kind 7. An empty list also sets dataLoaded
            // on the view, and is then still passed to the spinner.
            case 17: {
                var district = (ArrayList) t;
                if (district.size() == 0) {
                    var view = (NewUserRegistrationActivity) presenter.getView();
                    if (view != null) {
                        view.dataLoaded = true;
                    }

                }
                // The view is read again here, independently of the empty-list check above, so the
                // spinner is filled whenever a view is attached.
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    view.populateSpinner(district, 7);
                }
                break;
            }

            case 18: {
                var error = (Throwable) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    var string = presenter.context.getString(R.string.something_wrong);
                    ToastUtils.showToast(view, string);
                }
                break;
            }

            case 19: {
                var disposable = (Disposable) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    view.showProgress();
                }
                break;
            }

            // Success action of fetchCities; the emitted value is read as a RegionDet. The region,
            // Tsr and SalesEng ids and names go into selectedType, selectedPincodeData and
            // selectedDistrictData. Their names are also shown in the matching text views.
            case 20: {
                var det = (RegionDet) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    if (det != null) {
                        var regionId = det.getRegionId();
                        view.selectedType.setId(regionId);
                        view.selectedType.setName(det.getRegionName());
                        ((TextView) view.findCachedView(R.id.tvRegion)).setText(det.getRegionName());

                        var tsrId = det.getTsrId();
                        view.selectedPincodeData.setId(tsrId);
                        view.selectedPincodeData.setName(det.getTsrName());
                        ((TextView) view.findCachedView(R.id.tvTsr)).setText(det.getTsrName());

                        var salesEngId = det.getSalesEngId();
                        view.selectedDistrictData.setId(salesEngId);
                        view.selectedDistrictData.setName(det.getSalesEngName());
                        ((TextView) view.findCachedView(R.id.tvSalesEng)).setText(det.getSalesEngName());
                    } else {
                        // A null RegionDet leaves the earlier selections untouched and asks the
                        // user to pick the city again.
                        ToastUtils.showToast(view, "Error in fetching region details. Please select city again!!");
                    }

                }
                break;
            }

            case 21: {
                var error = (Throwable) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    var string = presenter.context.getString(R.string.something_wrong);
                    ToastUtils.showToast(view, string);
                }
                break;
            }


            case 22: {
                var disposable = (Disposable) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    view.showProgress();
                }
                break;
            }



            // The registration result started by PanUploadTask. Here code 0 means success, unlike
            // the 200 the task itself checks. For example, Status(0, msg) opens a "Success!!"
            // dialog whose FinishAction receives the view, while Status(1, msg) only toasts msg
            // through the view.
            case 23: {
                var status = (Status) t;
                var code = status.getCode();
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (code == 0) {
                    if (view != null) {
                        var msg = status.getMessage();
                        AppHelper.showMessageDialog(
                            view.getLayoutInflater(),
                            view,
                            "Success!!",
                            msg,
                            new FinishAction(view)
                        );
                    }
                } else {
                    if (view != null) {
                        var msg = status.getMessage();
                        view.showToast(msg);
                    }
                }
                break;
            }


            // Covers action 24, the registration error, and any other unlisted value. The argument
            // must be a Throwable or the cast fails.
            default: {
                var error = (Throwable) t;
                var view = (NewUserRegistrationActivity) presenter.getView();
                if (view != null) {
                    var string = presenter.context.getString(R.string.something_wrong);
                    ToastUtils.showToast(view, string);
                }
                break;
            }
        }
    }
}
