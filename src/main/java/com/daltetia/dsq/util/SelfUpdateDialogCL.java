package com.daltetia.dsq.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.MRet;
import com.daltetia.fx.proto.ApisFactory;

/**
 * Version check: asks the server for the system parameter "version" (MSysParamByCode, the
 * newest version name in msg) and compares it with the app's versionName. A newer version is
 * announced in a dialog; a manual check that finds none says so.
 */
public class SelfUpdateDialogCL {
    private Context context;
    private boolean manual;

    public SelfUpdateDialogCL(Context context) {
        this.context = context;
    }

    public void Update(boolean manual) {
        this.manual = manual;
        // The reply is handled by the method named here, SysParamByCode.
        ApisFactory.getApiMSysParamByCode().load(context, this, "SysParamByCode", "version");
    }

    public void SysParamByCode(MRet data, Son son) {
        // A failed request shows nothing, even on a manual check.
        if (data == null || son.getError() != 0) {
            return;
        }
        String current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // With no version from the server, or none installed, nothing is announced, and a manual
        // check reports it is up to date.
        if (data.msg != null && current != null && newer(data.msg, current)) {
            new AlertDialog.Builder(context).setTitle("发现新版本")
                    .setMessage("最新版本：" + data.msg + "\n当前版本：" + current + "\n请到应用市场更新")
                    .setPositiveButton("确定", null).show();
        } else if (manual) {
            Helper.toast("已是最新版本", context);
        }
    }

    /** Whether version a is above version b, comparing the numbers between the dots. */
    private static boolean newer(String a, String b) {
        // The comparison is numeric, part by part: "1.10" is above "1.9". A missing part counts as
        // 0, so "1.2" equals "1.2.0".
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = number(x, i), q = number(y, i);
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static int number(String[] parts, int i) {
        // Non-digits are dropped, so "2.0-beta" compares as 2.0.
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.length() == 0 ? 0 : Integer.parseInt(digits);
    }
}
