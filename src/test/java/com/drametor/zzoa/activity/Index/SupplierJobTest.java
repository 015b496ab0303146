/*
 * Tests the supplier list under Robolectric: the list loaded from the backend, the count in its
 * title, searching, the licence preview and the contract files dialog. The licence and image files
 * open the GPreview dialog fragment, whose data argument is read to find the shown image. PDF
 * files go to the Android DownloadManager, with the request id kept in the file_download
 * preferences. The second test seeds supplier registrations as matters, to show which ones join
 * the list and what a supplier without licence or contract shows.
 */
package com.drametor.zzoa.activity.Index;

import static com.drametor.zzoa.support.FormSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.ImageViewInfoModel;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import stub.backend.State;

/**
 * The supplier list with the licence image and the contract files (preview or download).
 */
@RunWith(RobolectricTestRunner.class)
public class SupplierJobTest extends BackendTest {

    /** The image the preview shows, and closes it. */
    private static String previewed(SupplierActivity screen) {
        // The preview dialog is found by its fragment tag, and its images are read from the
        // arguments it was given.
        DialogFragment preview = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("GPreview");
        ArrayList<ImageViewInfoModel> shown = preview.requireArguments().getParcelableArrayList("data");
        // Dismissing and then running the looper closes the preview before the caller opens the
        // next one.
        preview.dismiss();
        Screens.pass(0);
        // Each preview here shows exactly one image.
        assertEquals(1, shown.size());
        return shown.get(0).getUrl();
    }

    /** The contract files dialog of the row, and its list. */
    private static RecyclerView files(View row) {
        // Each call taps the row's file area, so the returned list belongs to the latest dialog.
        Screens.click(row.findViewById(R.id.rl_file));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.recyclerView);
    }

    /** Home → 供应商: my supplier, its licence, a contract scan previewed and a contract PDF downloaded from the stand-in. */
    @Test
    public void browseMySuppliersLicenceAndContractFiles() throws Exception {
        MainActivity main = AppStart.home(stub, "13800000001");
        Screens.click(main.findViewById(R.id.rl_supplier));
        SupplierActivity suppliers = Screens.next(SupplierActivity.class);
        RecyclerView list = suppliers.findViewById(R.id.recyclerView);
        AppStart.awaitRows("suppliers", list, 1, R.id.tv_company);
        // The title carries the supplier count, one here.
        assertEquals("我的供应商(1)", text(suppliers.getWindow().getDecorView(), R.id.tv_title));
        View row = AppStart.row(list, 0);
        assertEquals("深圳市鑫达建材有限公司", text(row, R.id.tv_company));
        // Name and phone are separated by two tab characters.
        assertEquals("黄海\t\t0755-28880001", text(row, R.id.tv_name_phone));
        assertEquals("鑫达建材采购框架合同.pdf", text(row, R.id.tv_file_name));

        Screens.click(row.findViewById(R.id.btn_look));
        // The licence button previews the licence image from the backend's files.
        assertEquals(stub.url() + "files/cover.png", previewed(suppliers));

        RecyclerView files = files(row);
        // There are two contract files: a PDF at position 0 and an image at position 1, which
        // previews like the licence.
        assertEquals(2, files.getAdapter().getItemCount());
        Screens.click(AppStart.row(files, 1));
        assertEquals(stub.url() + "files/cover.png", previewed(suppliers));

        // A fresh files dialog is opened for the PDF.
        Screens.click(AppStart.row(files(row), 0));
        assertEquals("开始下载", Screens.toast());
        String url = stub.url() + "files/contract-GYS-2023-001.pdf";
        // The download id is read from the file_download preferences under "url:" plus the file
        // URL, with -1 when nothing is stored.
        long id = RuntimeEnvironment.getApplication().getSharedPreferences("file_download", Context.MODE_PRIVATE).getLong("url:" + url, -1);
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow DownloadManager's request for that id must point at the same URL.
        assertEquals(url, shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());
        // The file is also fetched directly from the backend, and its first four bytes must be the
        // PDF header.
        try (InputStream in = new URL(url).openStream()) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertEquals("%PDF", new String(head, StandardCharsets.ISO_8859_1));
        }
    }

    /** All suppliers (menu 32): an approved registration joins the list, one in review does not; no licence, no image. */
    @Test
    public void approvedRegistrationsJoinTheListAndAMissingLicenceIsSaid() {
        // The status 3 registration is the one later found by the search; the status 1 one is the
        // registration in review.
        registration(3, "东莞市永固五金有限公司");
        registration(1, "佛山市在审建材有限公司");
        // Signs in and builds the supplier screen directly instead of going through the home
        // screen.
        TestBackend.signIn(stub, "13800000001");
        SupplierActivity suppliers = Robolectric.buildActivity(SupplierActivity.class).setup().get();
        RecyclerView list = suppliers.findViewById(R.id.recyclerView);
        // Three rows, the approved registration among them.
        AppStart.awaitRows("suppliers", list, 3, R.id.tv_company);
        assertEquals("我的供应商(3)", text(suppliers.getWindow().getDecorView(), R.id.tv_title));

        ((EditText) suppliers.findViewById(R.id.et_search)).setText("永固");
        // Setting the search text filters the list without a submit, and the title count drops to
        // 1.
        TestBackend.await("search", () -> text(suppliers.getWindow().getDecorView(), R.id.tv_title).equals("我的供应商(1)"));
        View row = AppStart.row(list, 0);
        assertEquals("东莞市永固五金有限公司", text(row, R.id.tv_company));
        // A registration carries no remark, so the row shows "--".
        assertEquals("--", text(row, R.id.tv_remark));
        // With no contract files the file area is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.rl_file).getVisibility());
        Screens.click(row.findViewById(R.id.btn_look));
        // An empty businessPhoto makes the licence button show a toast instead of a preview.
        assertEquals("未上传营业执照!", Screens.toast());
    }

    /** A supplier registration (type-20 matter) by 刘洋 without a licence photo, in the given status. */
    private void registration(int status, String title) {
        JSONObject params = new JSONObject();
        params.put("title", title);
        params.put("address", "东莞市长安镇五金路9号");
        // businessPhoto is empty, which gives the no-licence toast tested above.
        params.put("businessPhoto", "");
        params.put("businessCode", "91441900MA5D000009");
        params.put("typeId", 1);
        params.put("typeName", "材料供应商");
        params.put("contact", "钟伟");
        params.put("phone", "13900000009");
        params.put("status", 1);
        params.put("bankAccount", "6222000000000009");
        params.put("bank", "中国银行东莞分行");
        JSONObject matter = new JSONObject();
        matter.put("type", 20);
        matter.put("userId", 5);
        matter.put("companyId", 1);
        // Only the matter's own status varies; the status inside params stays 1.
        matter.put("status", status);
        // createTime is the backend's current time from State.now().
        matter.put("createTime", State.now());
        matter.put("params", params);
        stub.state().add("matters", matter);
    }
}
