/*
 * Calls IntentUntils.setIntent from a bare FragmentActivity and reads which activity it started
 * through Robolectric's shadow application. It checks that certain titles choose the screen
 * whatever the type code, that some codes start nothing, and that 合同 first shows a dialog whose
 * left button sets examineType.
 */
package com.drametor.zzoa.activity.Staging.untils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.TransactionFilingActivity;
import com.drametor.zzoa.activity.Staging.daka.DaKaActivity1;
import com.drametor.zzoa.activity.Staging.daka.DakaApplyForActivity;
import com.drametor.zzoa.activity.Staging.engineering.ALlEngineeringActivity;
import com.drametor.zzoa.activity.Staging.finance.CorporatePaymentsActivity;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The workbench's routing: titles that override the type, and codes that open nothing. */
@RunWith(RobolectricTestRunner.class)
public class IntentUntilsTest extends BackendTest {
    /**
     * A fresh FragmentActivity per test, used as the context setIntent starts screens and dialogs
     * from.
     */
    private FragmentActivity screen;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void titlesOverrideTheTypeTheServerSent() {
        // Both titles carry type 19 yet open different screens, so the longer title 补卡提醒 is not
        // captured by 补卡.
        assertEquals(DakaApplyForActivity.class.getName(), open("补卡", 19).getComponent().getClassName());
        assertEquals(DaKaActivity1.class.getName(), open("补卡提醒", 19).getComponent().getClassName());
        assertEquals(ALlEngineeringActivity.class.getName(), open("全部工程", 2).getComponent().getClassName());
        Intent deal = open("成交归档", 0);
        assertEquals(TransactionFilingActivity.class.getName(), deal.getComponent().getClassName());
        // 成交归档 opens TransactionFilingActivity with no roleId extra.
        assertFalse(deal.hasExtra("roleId"));
    }

    @Test
    public void codesWithoutAScreenOpenNothingAndAContractAsksItsKindFirst() {
        // A null intent means setIntent started no activity for that code.
        for (int code : new int[]{0, 1, 36}) assertNull("code " + code, open("其他", code));

        assertNull(open("合同", 13));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        Screens.click(ask.findViewById(R.id.tv_btn_left));
        // The contract screen starts only after the dialog's button is clicked.
        Intent contract = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CorporatePaymentsActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(13, contract.getIntExtra("type", 0));
        assertEquals(2, contract.getIntExtra("examineType", 0));   // the left button: 收入
    }

    /** What one menu entry opens, or null. */
    private Intent open(String title, int type) {
        // Advances the clock 600 ms before every call, so back-to-back calls in one test are
        // spaced in time.
        Screens.pass(600);
        IntentUntils.setIntent(screen, title, 2, 0, type, 0);
        // getNextStartedActivity consumes the intent, so each call reports only what its own
        // setIntent started, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
