/*
 * Callback interface through which loaded address book data is handed back to the screen.
 * getSuccess delivers a top-level result. Each getChildSuccess overload also carries the tapped
 * row's progress bar and icon, and the deeper ones add the nesting positions and the child adapter
 * that the result belongs to.
 */
package com.drametor.zzoa.activity.AddressBook.View;

import android.widget.ProgressBar;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.AddressBook.adapter.AddressBookChildThreeAdapter;
import com.drametor.zzoa.activity.AddressBook.adapter.AddressBookChildTwoAdapter;
import com.drametor.zzoa.views.img.RoundedImageView;

/**
 * 类描述：AddressBookView
 */
public interface AddressBookView extends BaseView {

    void getSuccess(BaseModel baseModel, int type);

    void getChildSuccess(BaseModel baseModel, int type, ProgressBar progressbar, RoundedImageView img);

    void getChildSuccess(BaseModel baseModel, int type, int position, ProgressBar progressbar, RoundedImageView img, AddressBookChildTwoAdapter adapter);

    void getChildSuccess(BaseModel baseModel, int type, int childHeadId, int position, ProgressBar progressbar, RoundedImageView img, AddressBookChildThreeAdapter adapter);
}
