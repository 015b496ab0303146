// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, JitPack only): asks the Activity for the
// permissions through a headless androidx Fragment and calls back granted / denied. The special permissions
// (all-files access, installing apps) have no dialog: their settings page is opened and checked on return.
package com.hjq.permissions;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class XXPermissions {
    /** Request code of the settings pages and permission requests (callers check 1025 in onActivityResult). */
    public static final int REQUEST_CODE = 1025;

    private final Context context;
    private final Fragment fragment;
    private final Set<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getContext(), fragment);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Requested names are not checked against the manifest, whereas the library, when the app is
     * debuggable, throws if a requested permission is not declared there.
     */
    public void request(OnPermissionCallback callback) {
        String[] perms = permissions.toArray(new String[0]);
        FragmentActivity activity = (FragmentActivity) (fragment != null ? fragment.requireActivity() : findActivity(context));
        if (isGranted(activity, perms)) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment f = new RequestFragment();
        f.perms = perms;
        f.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(f, "XXPermissions").commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (!isGranted(context, p)) return false;
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= 30) {
                // the all-files access app-op, as Environment.isExternalStorageManager() reads it
                AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                return ops.unsafeCheckOpNoThrow("android:manage_external_storage", context.getApplicationInfo().uid,
                        context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
            }
            return isGranted(context, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (Permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            return Build.VERSION.SDK_INT < 26 || context.getPackageManager().canRequestPackageInstalls();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the settings page where the user can grant the permissions; the caller gets REQUEST_CODE back. */
    public static void startPermissionActivity(Context context, String... permissions) {
        Intent intent = settingsIntent(context, permissions);
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void startPermissionActivity(Fragment fragment, String... permissions) {
        fragment.startActivityForResult(settingsIntent(fragment.requireContext(), permissions), REQUEST_CODE);
    }

    private static boolean isSpecial(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= 30
                || Permission.REQUEST_INSTALL_PACKAGES.equals(permission) && Build.VERSION.SDK_INT >= 26;
    }

    /** The special permission's own page when it is the only one asked for, else the app's details page. */
    private static Intent settingsIntent(Context context, String... permissions) {
        String action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        if (permissions.length == 1 && isSpecial(permissions[0])) {
            action = Permission.MANAGE_EXTERNAL_STORAGE.equals(permissions[0])
                    ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION : Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES;
        }
        return new Intent(action, Uri.parse("package:" + context.getPackageName()));
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless fragment that runs one request: the special pages one by one, then the runtime dialog. */
    public static final class RequestFragment extends Fragment {
        String[] perms;
        OnPermissionCallback callback;
        private int next = -1;

        @Override
        public void onResume() {
            super.onResume();
            if (next < 0 && perms != null) {
                next = 0;
                step();
            }
        }

        private void step() {
            while (next < perms.length) {
                String p = perms[next++];
                if (isSpecial(p) && !isGranted(requireContext(), p)) {
                    startActivityForResult(settingsIntent(requireContext(), p), REQUEST_CODE);
                    return;
                }
            }
            List<String> ask = new ArrayList<>();
            for (String p : perms) {
                if (Permission.MANAGE_EXTERNAL_STORAGE.equals(p) && !isSpecial(p)) {
                    ask.add("android.permission.READ_EXTERNAL_STORAGE");
                    ask.add("android.permission.WRITE_EXTERNAL_STORAGE");
                } else if (!isSpecial(p) && !isGranted(requireContext(), p)) {
                    ask.add(p);
                }
            }
            if (ask.isEmpty()) {
                finish();
            } else {
                requestPermissions(ask.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            step();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            finish();
        }

        private void finish() {
            Activity activity = requireActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String p : perms) {
                if (isGranted(activity, p)) {
                    granted.add(p);
                } else {
                    denied.add(p);
                    never |= !isSpecial(p) && !shouldShowRequestPermissionRationale(p);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                callback.onGranted(granted, true);
                return;
            }
            callback.onDenied(denied, never);
            if (!granted.isEmpty()) callback.onGranted(granted, false);
        }
    }
}
