/*
 * Callbacks the add-card presenter uses to report a saved card and the loaded bank list.
 */
package com.drametor.zzoa.activity.my.bank_card.view;

import com.drametor.common.base.BaseView;
import com.drametor.zzoa.activity.my.bank_card.model.BankModel;

public interface AddBankCardView extends BaseView {
    void getSuccess();

    void getBankListSecces(BankModel model);
}
