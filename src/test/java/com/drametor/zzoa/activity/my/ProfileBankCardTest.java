/*
 * Robolectric tests drive the My tab's profile, avatar, real-name, bank-card and payment-password
 * screens through their own views and check two things: what the screens show, and what the `stub`
 * backend's state recorded. Each test signs in as PHONE (mostly through MyTabSteps.open) and walks
 * from screen to screen with Screens and FormSteps. Results cross back to the caller through
 * Screens.returnResult, and replies arrive asynchronously, so TestBackend.await polls for them.
 * The private helpers reach into dialog menus and the bank picker by child position, so they
 * depend on those layouts as they stand.
 */
package com.drametor.zzoa.activity.my;

import static com.drametor.zzoa.support.FormSteps.type;
import static com.drametor.zzoa.support.FormSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.fragment.MyFragment;
import com.drametor.zzoa.activity.my.model.UserModel;
import com.drametor.zzoa.activity.my.bank_card.AddBankCardActivity;
import com.drametor.zzoa.activity.my.bank_card.BankCardActivity;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.FormSteps;
import com.drametor.zzoa.support.MyTabSteps;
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

import java.io.IOException;

/**
 * From the My tab: the profile and avatar (UpdateInfoActivity,
 * UserAvatarActivity), real-name verification (RealNameActivity), bank cards (BankCardActivity,
 * AddBankCardActivity); PaymentPwdActivity as Android starts it; and the checks of these forms.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileBankCardTest extends BackendTest {
    /**
     * Both the signed-in number and the key me() uses to find the person in the stub's state; the
     * profile screen and the payment screen are expected to echo it back.
     */
    private static final String PHONE = "13800000003";

    @Before
    public void setUp() {
        // Granted at application level before each test, because the avatar steps pick a photo
        // from the gallery and save one to the phone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // MANAGE_EXTERNAL_STORAGE is an app op, not a runtime permission, so it is set to allowed
        // through AppOpsManager for this app's uid and package.
        shadowOf((AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, RuntimeEnvironment.getApplication().getApplicationInfo().uid,
                        RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Looks the person up in the stub's state on every call, so an assert made after a step sees
     * what the server stored; a test can also change it before the app loads, as the avatar-less
     * form test does.
     */
    private JSONObject me() {
        return stub.state().personByPhone(PHONE);
    }

    /** On the avatar screen: ⋯ → 更换头像, a photo from the gallery; it is uploaded and the screen closes. */
    private static void changeAvatar(UserAvatarActivity avatar) throws IOException {
        Screens.click(avatar.findViewById(R.id.tv_right));
        // The menu's children are taken by position: child 0 is the change option used here, and
        // child 1 is the save option used in the first test.
        Screens.click(((ViewGroup) avatar.findViewById(R.id.ll_base_dialog_menu)).getChildAt(0));
        FormSteps.answerPicker(avatar, FormSteps.photo("me.jpg"));
        // Waits on isFinishing, since the screen closes only after its upload is done.
        TestBackend.await("avatar upload", avatar::isFinishing);
    }

    /** The avatar the My tab shows (its last profile reply). */
    private static String shownAvatar(MainActivity main) {
        // Read by reflection from MyFragment's private userModel, because the avatar is an image
        // and no text view holds its URL.
        return ((UserModel) AppStart.field(AppStart.fragment(main, MyFragment.class), "userModel")).avatar;
    }

    /** A new nickname and signature, then a new avatar, show on the My tab; the avatar can be saved to the phone. */
    @Test
    public void editedProfileAndAvatarShowOnMyTab() throws IOException {
        MainActivity main = MyTabSteps.open(stub, PHONE);
        assertEquals("王芳", MyTabSteps.text(main, R.id.tv_name));
        assertEquals("填写工作签名", MyTabSteps.text(main, R.id.tv_workSign));

        MyTabSteps.tap(main, R.id.ll_userinfo);
        UpdateInfoActivity edit = Screens.next(UpdateInfoActivity.class);
        assertEquals("王芳", text(edit, R.id.et_name));
        assertEquals(PHONE, text(edit, R.id.tv_phone));
        type(edit, R.id.et_name, "芳姐");
        type(edit, R.id.et_worksign, "账目日清月结");
        Screens.click(edit.findViewById(R.id.tv_submit));
        // The prompt's text is the server's success reply; the test then hands edit's result back
        // to main and waits for the tab to show the new name.
        assertEquals("修改成功", FormSteps.answerPrompt(edit));
        Screens.returnResult(main, edit);
        TestBackend.await("my tab reloaded", () -> MyTabSteps.text(main, R.id.tv_name).equals("芳姐"));
        assertEquals("账目日清月结", MyTabSteps.text(main, R.id.tv_workSign));

        MyTabSteps.tap(main, R.id.img_avatar);
        UserAvatarActivity change = Screens.next(UserAvatarActivity.class);
        changeAvatar(change);
        // The URL comes from the stub's stored person, not from the screen: the upload put it
        // there under the headImg path of the stub's address.
        String url = me().getString("avatar");
        assertTrue(url, url.startsWith(stub.url() + "files/appImg/android/headImg/"));
        Screens.returnResult(main, change);
        TestBackend.await("my tab reloaded", () -> url.equals(shownAvatar(main)));

        MyTabSteps.tap(main, R.id.img_avatar);
        UserAvatarActivity view = Screens.next(UserAvatarActivity.class);
        // The avatar screen is given the current URL through the "Avatar" extra, so the new upload
        // must have reached the tab's reply.
        assertEquals(url, view.getIntent().getStringExtra("Avatar"));
        Screens.click(view.findViewById(R.id.tv_right));
        Screens.click(((ViewGroup) view.findViewById(R.id.ll_base_dialog_menu)).getChildAt(1));
        // Waits for any toast starting with 保存 and only then asserts the exact text, so a
        // different 保存… result fails with its own text instead of a timeout.
        TestBackend.await("saved to the phone", () -> Screens.toast() != null && Screens.toast().startsWith("保存"));
        assertEquals("保存成功", Screens.toast());
    }

    /** The profile form wants an avatar, a nickname and a signature; an avatar picked there is kept until it is saved. */
    @Test
    public void profileFormAsksForAvatarNicknameAndSignature() throws IOException {
        // Emptying the avatar in the stub first makes the avatar the form's first failing check.
        me().put("avatar", "");
        MainActivity main = MyTabSteps.open(stub, PHONE);
        // A second entry, ll_detail, which opens the same form as ll_userinfo.
        MyTabSteps.tap(main, R.id.ll_detail);
        UpdateInfoActivity edit = Screens.next(UpdateInfoActivity.class);
        Screens.click(edit.findViewById(R.id.tv_submit));
        assertEquals("请选择头像", Screens.toast());

        Screens.click(edit.findViewById(R.id.img_avatar));
        UserAvatarActivity avatar = Screens.next(UserAvatarActivity.class);
        changeAvatar(avatar);
        Screens.returnResult(edit, avatar);
        // The picked avatar went back to the form, yet the stored avatar stays empty: the form
        // holds it until a submit succeeds.
        assertEquals("", me().getString("avatar"));
        type(edit, R.id.et_name, "");
        Screens.click(edit.findViewById(R.id.tv_submit));
        assertEquals("请填写昵称", Screens.toast());
        type(edit, R.id.et_name, "小王");
        Screens.click(edit.findViewById(R.id.tv_submit));
        assertEquals("请填写工作签名", Screens.toast());
        // The name is unchanged because the missing signature stopped the submit.
        assertEquals("王芳", me().getString("name"));
    }

    /** The name and ID number are certified, and the screen shows them locked from then on. */
    @Test
    public void realNameStaysLockedOnceCertified() {
        MainActivity main = MyTabSteps.open(stub, PHONE);
        MyTabSteps.tap(main, R.id.ll_shiming);
        RealNameActivity form = Screens.next(RealNameActivity.class);
        // The button reads 提交认证 only once the screen's real-name reply has come in for an
        // uncertified person.
        TestBackend.await("real-name info", () -> text(form, R.id.tv_confirm).equals("提交认证"));
        Screens.click(form.findViewById(R.id.tv_confirm));
        assertEquals("请输入真实姓名", Screens.toast());
        type(form, R.id.et_name, "王芳");
        Screens.click(form.findViewById(R.id.tv_confirm));
        assertEquals("请输入身份证号", Screens.toast());
        type(form, R.id.et_sfz, "440301199001011235");
        Screens.click(form.findViewById(R.id.tv_confirm));
        // This refusal toast arrives later than the form's own checks, so it is awaited instead of
        // asserted at once.
        TestBackend.await("refusal", () -> "身份证号格式不正确".equals(Screens.toast()));
        type(form, R.id.et_sfz, "11010519491231002x");
        Screens.click(form.findViewById(R.id.tv_confirm));
        TestBackend.await("certified", () -> text(form, R.id.tv_confirm).equals("已认证"));
        // The lower-case x typed above is stored upper-case.
        assertEquals("11010519491231002X", me().getString("idCard"));

        // Finishing the form makes the next tap open a fresh screen that loads the certified state
        // from the stub.
        form.finish();
        MyTabSteps.tap(main, R.id.ll_shiming);
        RealNameActivity again = Screens.next(RealNameActivity.class);
        TestBackend.await("locked", () -> text(again, R.id.tv_confirm).equals("已认证"));
        // Locked means the button is disabled and the name field cannot take focus.
        assertFalse(again.findViewById(R.id.tv_confirm).isEnabled());
        assertFalse(again.findViewById(R.id.et_name).isFocusable());
        assertEquals("王芳", text(again, R.id.et_name));
        assertEquals("11010519491231002X", text(again, R.id.et_sfz));
    }

    /** Picks the bank and card kind on the form's two wheels. */
    private static void pickBank(AddBankCardActivity form, int bank, int kind) {
        // The picker's root has two children: 0 is a header whose child 2 is the confirm button,
        // and 1 holds the bank wheel (0) and the kind wheel (1). For example, pickBank(form, 2, 1)
        // yields 招商银行-储蓄卡.
        Screens.click(form.findViewById(R.id.ll_card_type));
        ViewGroup root = picker();
        // setValue moves a wheel straight to the index, with no scrolling.
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(bank);
        ((NumberPicker) wheels.getChildAt(1)).setValue(kind);
        Screens.click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
    }

    /** The bank picker's content, when it shows. */
    private static ViewGroup picker() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null while no dialog is showing, so addForm can poll it.
        if (d == null || !d.isShowing()) return null;
        View root = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        // A shape check: only a root with exactly two children, whose second starts with a
        // NumberPicker, counts as the bank picker; any other dialog gives null.
        if (!(root instanceof ViewGroup) || ((ViewGroup) root).getChildCount() != 2) return null;
        View wheels = ((ViewGroup) root).getChildAt(1);
        return wheels instanceof ViewGroup && ((ViewGroup) wheels).getChildAt(0) instanceof NumberPicker ? (ViewGroup) root : null;
    }

    /** Opens the add-card form; its bank picker opens once the banks have arrived. */
    private static AddBankCardActivity addForm(BankCardActivity list) {
        Screens.click(list.findViewById(R.id.rl_add_bank));
        AddBankCardActivity form = Screens.next(AddBankCardActivity.class);
        TestBackend.await("bank list", () -> {
            // The click is repeated on every poll until a picker shows, because the banks have to
            // arrive before it opens.
            Screens.click(form.findViewById(R.id.ll_card_type));
            return picker() != null;
        });
        // Closes the probe picker so the form is left alone; pickBank opens it again.
        ShadowDialog.getLatestDialog().dismiss();
        return form;
    }

    /** A card added with its bank and kind shows in my list, its number masked, and can be picked from it. */
    @Test
    public void addedBankCardShowsInMyList() {
        MainActivity main = MyTabSteps.open(stub, PHONE);
        MyTabSteps.tap(main, R.id.ll_card);
        BankCardActivity list = Screens.next(BankCardActivity.class);
        RecyclerView cards = list.findViewById(R.id.recyclerView);

        AddBankCardActivity form = addForm(list);
        assertEquals("添加银行卡", text(form, R.id.tv_title_top));
        type(form, R.id.et_card_name, "王芳");
        type(form, R.id.et_cardNum, "6225880212345678");
        type(form, R.id.et_phone, PHONE);
        pickBank(form, 2, 1);
        assertEquals("招商银行-储蓄卡", text(form, R.id.tv_type));
        Screens.click(form.findViewById(R.id.tv_confirm));
        assertEquals("添加成功", FormSteps.answerPrompt(form));
        Screens.returnResult(list, form);

        // Both the item count and the tv_cardNum row are checked, so an empty view counted as an
        // item does not pass.
        TestBackend.await("the new card", () -> cards.getAdapter().getItemCount() > 0
                && AppStart.row(cards, 0).findViewById(R.id.tv_cardNum) != null);
        View row = AppStart.row(cards, 0);
        assertEquals("招商银行", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("储蓄卡", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        // Of 6225880212345678, only the last four digits, 5678, are shown.
        assertEquals("****  ****  ****  5678", ((TextView) row.findViewById(R.id.tv_cardNum)).getText().toString());
        // The stored card belongs to the signed-in person, matched by id.
        assertEquals(me().getIntValue("id"), stub.state().list("bankCards").getJSONObject(0).getIntValue("userId"));

        // Built directly with extra type 2, which opens the list for picking (titled 选择银行卡)
        // instead of reaching it from the My tab.
        BankCardActivity pick = Robolectric.buildActivity(BankCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BankCardActivity.class).putExtra("type", 2)).setup().get();
        assertEquals("选择银行卡", text(pick, R.id.tv_title));
        RecyclerView choices = pick.findViewById(R.id.recyclerView);
        TestBackend.await("my cards", () -> choices.getAdapter().getItemCount() > 0
                && AppStart.row(choices, 0).findViewById(R.id.tv_cardNum) != null);
        Screens.click(AppStart.row(choices, 0));
        // Tapping a row finishes the list with the stored card's id as card_id; the default 0
        // would mean the extra is absent.
        assertTrue(pick.isFinishing());
        assertEquals(stub.state().list("bankCards").getJSONObject(0).getIntValue("id"),
                shadowOf(pick).getResultIntent().getIntExtra("card_id", 0));
    }

    /** The card form's own checks, then the server's: a card needs its bank (the form does not insist), and closes on refusal. */
    @Test
    public void bankCardFormChecks() {
        MainActivity main = MyTabSteps.open(stub, PHONE);
        MyTabSteps.tap(main, R.id.ll_card);
        AddBankCardActivity form = addForm(Screens.next(BankCardActivity.class));
        Screens.click(form.findViewById(R.id.tv_confirm));
        assertEquals("请输入持卡人姓名", Screens.toast());
        type(form, R.id.et_card_name, "王芳");
        // 15 digits are refused; the 16-digit number typed next passes this check.
        type(form, R.id.et_cardNum, "622588021234567");
        Screens.click(form.findViewById(R.id.tv_confirm));
        assertEquals("请输入正确的银行卡号", Screens.toast());
        type(form, R.id.et_cardNum, "6225880212345678");
        // A 10-digit phone is refused.
        type(form, R.id.et_phone, "1380000000");
        Screens.click(form.findViewById(R.id.tv_confirm));
        assertEquals("请输入正确的手机号", Screens.toast());
        type(form, R.id.et_phone, PHONE);
        Screens.click(form.findViewById(R.id.tv_confirm));
        // No bank was picked, and the form lets that through; the server's refusal comes back as a
        // prompt, the form then closes and no card is stored.
        assertEquals("请选择开户银行及卡类型", FormSteps.answerPrompt(form));
        assertTrue(form.isFinishing());
        assertTrue(stub.state().list("bankCards").isEmpty());
    }

    /** PaymentPwdActivity (no entry in the app) as Android starts it: an SMS code changes the payment password. */
    @Test
    public void paymentPasswordChangedWithSmsCode() {
        // Signs in without the launcher, because the screen is started directly.
        TestBackend.signIn(stub, PHONE);
        PaymentPwdActivity screen = Robolectric.buildActivity(PaymentPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentPwdActivity.class).putExtra("type", 2)).setup().get();
        assertEquals("修改支付密码", text(screen, R.id.tv_1));
        assertEquals(PHONE, text(screen, R.id.et_phone));
        Screens.click(screen.findViewById(R.id.tv_sendCode));
        TestBackend.await("code sent", () -> stub.codeFor(PHONE) != null);
        // The code is read from the stub, as sent to PHONE, and typed back.
        type(screen, R.id.et_code, stub.codeFor(PHONE));
        type(screen, R.id.et_pwd, "1234567");
        type(screen, R.id.et_confirm_pwd, "1234567");
        Screens.click(screen.findViewById(R.id.tv_confirm));
        // Seven digits fail the six-digit rule before any match check.
        assertEquals("请输入6位密码！", Screens.toast());
        type(screen, R.id.et_pwd, "246810");
        Screens.click(screen.findViewById(R.id.tv_confirm));
        // The password now has six digits, but the confirmation still holds the seven-digit one,
        // so the match check fails.
        assertEquals("密码不一致，请重新输入！", Screens.toast());
        type(screen, R.id.et_confirm_pwd, "246810");
        Screens.click(screen.findViewById(R.id.tv_confirm));
        // The success prompt comes from the server's reply, so it is polled.
        TestBackend.await("changed", () -> "修改成功！".equals(FormSteps.prompt(screen)));
        assertEquals("246810", me().getString("payPassword"));
        // Only payPassword changed; the login password keeps its stored value.
        assertEquals("123456", me().getString("password"));
    }
}
