/*
 * Requests address-book data for AddressBookView and hands every response back to it. The company
 * list and the name search report through getSuccess with a tag. Each department-expansion request
 * reports through an overload of getChildSuccess that carries the row positions and widgets it was
 * given. Every method builds its parameters the same way, as a raw map wrapped by
 * PersenterUtils.setParameter, and registers its request with addDisposable. All failures go to
 * showError with only the message, and the error code is dropped.
 */
package com.drametor.zzoa.activity.AddressBook.presenter;

import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseObserver;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.zzoa.PersenterUntils.PersenterUtils;
import com.drametor.zzoa.activity.AddressBook.View.AddressBookView;
import com.drametor.zzoa.activity.AddressBook.adapter.AddressBookChildThreeAdapter;
import com.drametor.zzoa.activity.AddressBook.adapter.AddressBookChildTwoAdapter;
import com.drametor.zzoa.utils.LoginUtils;
import com.drametor.zzoa.views.img.RoundedImageView;

import java.util.HashMap;

public class AddressBookPresenter extends BasePresenter<AddressBookView> {
    Gson gson = new Gson();
    /**
     * Replaced by each request method before use, so it holds only the parameters of the latest
     * call, and no method reads it after the request is registered.
     */
    HashMap<String, String> hashMap;

    public AddressBookPresenter(AddressBookView baseView) {
        super(baseView);
    }

    public void getCompanyChildList() {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        // The company list is keyed by the logged-in company id under "subsidiaryId", while the
        // search request sends the same id under "id".
        map.put("subsidiaryId", LoginUtils.getCompanyId());
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getCompanyChildList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                // Tag 1 lets the view tell this result apart from the name search, which reports
                // with tag 2 through the same callback.
                AddressBookPresenter.this.baseView.getSuccess(o, 1);
            }

            @Override
            public void onError(int code, String msg) {
                AddressBookPresenter.this.baseView.showError(msg);
            }
        });
    }

    /**
     * Expands a first-level row by sending the department id. firstposition, progressBar and
     * im_pro_rotate are passed through untouched, so the view can update that row's progress
     * widgets when the child list arrives.
     */
    public void getChildList(int departmentId, int firstposition, ProgressBar progressBar, RoundedImageView im_pro_rotate) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", departmentId);
        hashMap = PersenterUtils.setParameter(map);
        // Unlike the company-list and search requests, the three expansion requests build their
        // observer with a false flag.
        addDisposable(apiServer.getChildList(hashMap), new BaseObserver(baseView, false) {
            @Override
            public void onSuccess(BaseModel o) {
                AddressBookPresenter.this.baseView.getChildSuccess(o, firstposition, progressBar, im_pro_rotate);
            }

            @Override
            public void onError(int code, String msg) {
                AddressBookPresenter.this.baseView.showError(msg);
            }
        });
    }

    /**
     * Second-level expansion uses the same endpoint and parameters as the one-position overload.
     * The extra secondposition and adapter are only forwarded to the matching getChildSuccess
     * overload.
     */
    public void getChildList(int departmentId, int firstposition, int secondposition, ProgressBar progressBar, RoundedImageView im_pro_rotate, AddressBookChildTwoAdapter adapter) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", departmentId);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getChildList(hashMap), new BaseObserver(baseView, false) {
            @Override
            public void onSuccess(BaseModel o) {
                AddressBookPresenter.this.baseView.getChildSuccess(o, firstposition, secondposition, progressBar, im_pro_rotate, adapter);
            }

            @Override
            public void onError(int code, String msg) {
                AddressBookPresenter.this.baseView.showError(msg);
            }
        });
    }

    /**
     * Uses the getChildList endpoint like the other expansion methods. Only the three positions
     * and the AddressBookChildThreeAdapter passed through to the seven-argument getChildSuccess
     * differ.
     */
    public void getFourList(int departmentId, int firstposition, int secondposition, int threeposition,
                            ProgressBar progressBar, RoundedImageView im_pro_rotate, AddressBookChildThreeAdapter adapter) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", departmentId);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getChildList(hashMap), new BaseObserver(baseView, false) {
            @Override
            public void onSuccess(BaseModel o) {
                AddressBookPresenter.this.baseView.getChildSuccess(o, firstposition, secondposition, threeposition, progressBar, im_pro_rotate, adapter);
            }

            @Override
            public void onError(int code, String msg) {
                AddressBookPresenter.this.baseView.showError(msg);
            }
        });
    }

    /**
     * Searches by name within the logged-in company. The name is sent as given, with no null or
     * empty check here.
     */
    public void getLikePersonList(String name) {
        hashMap = new HashMap<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", LoginUtils.getCompanyId());
        map.put("name", name);
        hashMap = PersenterUtils.setParameter(map);
        addDisposable(apiServer.getLikePersonList(hashMap), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                AddressBookPresenter.this.baseView.getSuccess(o, 2);
            }

            @Override
            public void onError(int code, String msg) {
                AddressBookPresenter.this.baseView.showError(msg);
            }
        });
    }
}
