/*
 * Fills the personal-center screen and handles its rows. It shows the size of the internal and
 * external cache folders, the installed version name, and a new-version hint decided by comparing
 * that name with the server's. Every part that needs server data goes through withConfig, which
 * hands an AppConfig to a callback and keeps it in the config field, so later rows reuse it
 * without another request. checkUpdate clears that field first, so its check always asks the
 * server again. Rows either start a local activity or open a web address taken from the config,
 * and a failed config request shows a toast only for actions the user started.
 */
package com.valvavex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.dataoke.shoppingguide.app795588.R;
import com.valvavex.shoppingguide.model.AppConfig;
import com.valvavex.shoppingguide.model.response.BaseResponse;
import com.valvavex.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.valvavex.shoppingguide.ui.activity.BrowseGoodsActivity;
import com.valvavex.shoppingguide.ui.fragment.searchview.ErrorStateView;
import com.valvavex.shoppingguide.ui.widget.toast.ToastHelper;
import com.valvavex.shoppingguide.util.jump.JumpHelper;

import java.io.File;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 个人中心: cache size and clearing, version and update check, sharing, and the pages the rows
 * open (footprints locally, the others are web pages of the app config).
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    /**
     * Supplies the host activity and every widget this presenter writes to; each method reads the
     * widgets from it on every call instead of keeping them.
     */
    private ErrorStateView view;
    /** The app config read last; the web-page rows use it. */
    private AppConfig config;

    public PersonalPresenterImpl(ErrorStateView view) {
        this.view = view;
    }

    @Override
    public void loadPersonalData() {
        view.getLogoImage().setImageResource(R.drawable.icon_app_logo);
        // The size sums both cache folders; a folder that is missing or null counts as zero.
        view.getCacheSizeText().setText(formatSize(cacheSize()));
        view.getVersionNameText().setText(installedVersion());
        // Passing false keeps a failed request silent here, since this runs without a user tap;
        // the version hint then stays as the layout has it.
        withConfig(new Action1<AppConfig>() {
            @Override
            public void call(AppConfig appConfig) {
                showVersion(appConfig);
            }
        }, false);
    }

    @Override
    public void toPersonalPage(int code) {
        final Activity activity = view.getHostActivity();
        switch (code) {
            case 20005:// 我的足迹
                // The footprints row opens a local activity and needs no config.
                activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
                break;
            case 20006:// 反馈建议
            case 20007:// 联系客服
            case 20008:// 关于我们
                // These three codes share one path: openPage picks the page address for the code
                // from the config.
                openPage(code);
                break;
            // Codes not listed are ignored.
            default:
                break;
        }
    }

    @Override
    public void clearCache() {
        Activity activity = view.getHostActivity();
        deleteContents(activity.getCacheDir());
        // The external cache folder can be null when that storage is unavailable; deleteContents
        // returns at once in that case.
        deleteContents(activity.getExternalCacheDir());
        // The size is measured again instead of being set to zero, so files that failed to delete
        // still show in the total.
        view.getCacheSizeText().setText(formatSize(cacheSize()));
    }

    @Override
    public void shareApp() {
        withConfig(new Action1<AppConfig>() {
            @Override
            public void call(AppConfig appConfig) {
                Activity activity = view.getHostActivity();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text comes from the config, so sharing waits on the config request
                // when none is cached yet; on a failure only the toast appears and no chooser
                // opens.
                intent.putExtra(Intent.EXTRA_TEXT, appConfig.getShare_text());
                activity.startActivity(Intent.createChooser(intent, "推荐好友"));
            }
        }, true);
    }

    @Override
    public void checkUpdate() {
        // always asks the server again
        config = null;
        // With the field null the request always goes out. On success the fresh config replaces
        // the cache; on failure the field stays null, so the next caller asks again.
        withConfig(new Action1<AppConfig>() {
            @Override
            public void call(AppConfig appConfig) {
                // showVersion also updates the hint views before the toast text is chosen.
                if (showVersion(appConfig)) {
                    ToastHelper.show("发现新版本 " + appConfig.getVersion_name());
                } else {
                    ToastHelper.show("已是最新版本");
                }
            }
        }, true);
    }

    @Override
    public void toTradePage(int code) {
        switch (code) {
            case 30001:// 购物车
            case 30002:// 我的订单
            case 30003:// 物流
            case 30004:// 售后
                openPage(code);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the web page of a row code with JumpHelper.
     */
    private void openPage(final int code) {
        withConfig(new Action1<AppConfig>() {
            @Override
            public void call(AppConfig appConfig) {
                // A code with no case below leaves url null, so nothing opens.
                String url = null;
                switch (code) {
                    case 20006:
                        url = appConfig.getSuggest_url();
                        break;
                    case 20007:
                        url = appConfig.getService_url();
                        break;
                    case 20008:
                        url = appConfig.getAbout_url();
                        break;
                    case 30001:
                        url = appConfig.getCart_url();
                        break;
                    case 30002:
                        url = appConfig.getOrder_url();
                        break;
                    case 30003:
                        url = appConfig.getLogistics_url();
                        break;
                    case 30004:
                        url = appConfig.getAfter_sale_url();
                        break;
                }
                // A null or empty address from the config opens nothing and gives no toast.
                if (url != null && url.length() > 0) {
                    JumpHelper.openUrl(view.getHostActivity(), url, code);
                }
            }
        }, true);
    }

    /**
     * Shows the new-version hint when the server's version is newer than the installed one.
     * Returns whether it is.
     */
    private boolean showVersion(AppConfig appConfig) {
        // For example, server "2.1" against installed "2.0.5": the first parts are both 2, the
        // second parts 1 and 0 differ, so the result is newer.
        boolean newer = isNewer(appConfig.getVersion_name(), installedVersion());
        if (newer) {
            view.getVersionNotificationText().setText(appConfig.getVersion_remark());
            view.getVersionRemindText().setVisibility(View.VISIBLE);
            view.getVersionNotificationText().setVisibility(View.VISIBLE);
            view.getVersionNameLayout().setVisibility(View.VISIBLE);
        } else {
            // Only the layout is hidden here; the remind and notification views keep whatever
            // visibility they had.
            view.getVersionNameLayout().setVisibility(View.GONE);
        }
        return newer;
    }

    /**
     * Runs the action with the app config, asking the server when none is known yet. A failure
     * is told with a toast when toastOnError is set.
     */
    private void withConfig(final Action1<AppConfig> action, final boolean toastOnError) {
        // A cached config runs the action at once on the calling thread, with no request.
        if (config != null) {
            action.call(config);
            return;
        }
        // The request runs on the io scheduler and its result comes back on the main thread, since
        // the action writes to views. Two calls made before any response arrives each send their
        // own request, and each success overwrites the field.
        GoodsListPresenterBase.api().getConfig(GoodsListPresenterBase.params(view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<AppConfig>>() {
                    @Override
                    public void call(BaseResponse<AppConfig> response) {
                        // A nonzero status or missing data counts as a failure, like a thrown
                        // error, and nothing is cached.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            onConfigError(toastOnError);
                            return;
                        }
                        // The config is stored before the action runs, so anything the action
                        // triggers finds it cached.
                        config = response.getData();
                        action.call(config);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onConfigError(toastOnError);
                    }
                });
    }

    private void onConfigError(boolean toastOnError) {
        if (toastOnError) {
            ToastHelper.show("网络不给力，请稍后重试");
        }
    }

    private String installedVersion() {
        Activity activity = view.getHostActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty name. isNewer then reads the local version as 0,
            // so any server version with a nonzero part counts as newer.
            return "";
        }
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10" is newer than "1.9").
     */
    static boolean isNewer(String remote, String local) {
        // No server version means never newer.
        if (remote == null || remote.length() == 0) {
            return false;
        }
        String[] remoteParts = remote.split("\\.");
        String[] localParts = (local == null ? "" : local).split("\\.");
        // The loop runs to the length of the longer list and reads missing parts as 0. For
        // example, "1.2" against "1.2.0" compares 1=1, 2=2, 0=0 and is not newer.
        for (int i = 0; i < Math.max(remoteParts.length, localParts.length); i++) {
            // A part that is not a plain integer, such as "3-beta", reads as 0, and the single
            // empty part that "" splits into also gives 0.
            int remotePart = i < remoteParts.length ? toInt(remoteParts[i]) : 0;
            int localPart = i < localParts.length ? toInt(localParts[i]) : 0;
            if (remotePart != localPart) {
                return remotePart > localPart;
            }
        }
        // All parts equal means not newer.
        return false;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private long cacheSize() {
        Activity activity = view.getHostActivity();
        return sizeOf(activity.getCacheDir()) + sizeOf(activity.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        // A missing file or a null folder adds nothing, and a folder that cannot be listed counts
        // as zero below.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        // A folder's size is the recursive sum of the files inside it; the folder entries
        // themselves add no bytes.
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes what is inside dir; dir itself stays.
     */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // A subfolder is emptied before its own delete, since File.delete removes a folder only
        // when it is empty. The boolean result is ignored, so a file that cannot be deleted just
        // stays.
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * 0 → "0.0KB", 12620 → "12.3KB", then MB and GB.
     */
    static String formatSize(long bytes) {
        // Each unit is 1024 of the one below. For example, 1048576 bytes gives 1024.0 KB, which is
        // not under 1024, so it prints "1.0MB". Locale.US keeps the decimal point a dot.
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }
}
