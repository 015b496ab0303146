/*
 * Callback through which BankCardPresenter delivers the raw card list response.
 */
package com.drametor.zzoa.activity.my.bank_card.view;

import com.drametor.common.base.BaseModel;
import com.drametor.common.base.BaseView;

public interface BankCardView extends BaseView {
    void getSuccess(BaseModel data);
}
