/*
 * Wires the settings rows of newfour_fragment to their actions inside onCreateView, and each
 * handler works on its own with no state shared between clicks. The contact row first asks
 * checkApkExist whether a package is installed before firing a custom-scheme intent. The version
 * row runs an asynchronous AVQuery, and its callback either opens UpdateActivity with the download
 * URL or shows a toast.
 */
package com.talreto.nnjx.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.talreto.nnjx.AboutOurActivity;
import com.talreto.nnjx.GuaGuaActivity;
import com.talreto.nnjx.R;
import com.talreto.nnjx.mydown.UpdateActivity;
import com.talreto.nnjx.untils.StringUtils;

import java.util.List;

/**
 * Settings tab. Each row starts an activity, opens a QQ chat, clears Fresco's image caches or
 * checks WelcomeAT's AppInfo row for a new version.
 */
public class NewFourFragment extends Fragment {
    /**
     * Assigned in onCreateView. Each must be present in newfour_fragment, since setOnClickListener
     * is called on it with no null check.
     */
    RelativeLayout about_our, ggl_our, lxwm_our, mine_clearcash, rl_checkcode;
    TextView out;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.newfour_fragment, container, false);
        ggl_our = view.findViewById(R.id.ggl_our);
        mine_clearcash = view.findViewById(R.id.mine_clearcash);
        about_our = view.findViewById(R.id.about_our);
        rl_checkcode = view.findViewById(R.id.rl_checkcode);
        lxwm_our = view.findViewById(R.id.lxwm_our);
        lxwm_our.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked first because startActivity throws ActivityNotFoundException when no
                // installed app handles the mqqwpa scheme.
                if (checkApkExist(getActivity(), "com.tencent.mobileqq")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1"));
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ggl_our.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GuaGuaActivity.class));
            }
        });
        about_our.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AboutOurActivity.class);
                startActivity(intent);
            }
        });
        mine_clearcash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app's cache is Fresco's image pipeline: its memory and disk caches.
                Fresco.getImagePipeline().clearCaches();
                Toast.makeText(getActivity(), "缓存已全部清除了!", Toast.LENGTH_SHORT).show();
            }
        });
        rl_checkcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WelcomeAT's check: isshow "1" with an apk weburl is a new version to download.
                AVQuery<AVObject> query = new AVQuery<>("AppInfo");
                // Only rows whose appid equals this exact string match, and only the first
                // returned row is read.
                query.whereEqualTo("appid", "201812270001");
                query.findInBackground(new FindCallback<AVObject>() {
                    @Override
                    public void done(List<AVObject> parseObjects, AVException parseException) {
                        // wapurl stays null on a query error, on an empty result, or when isshow
                        // is anything but "1". Each of these cases ends in the up-to-date toast.
                        String wapurl = null;
                        if (parseException == null && parseObjects.size() > 0 && "1".equals(parseObjects.get(0).getString("isshow"))) {
                            wapurl = parseObjects.get(0).getString("weburl");
                        }
                        if (!StringUtils.isEmpty(wapurl) && wapurl.substring(wapurl.lastIndexOf(".") + 1).contains("apk")) {
                            Intent intent = new Intent(getActivity(), UpdateActivity.class);
                            intent.putExtra("wapurl", wapurl);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "当前版本已经是最新版本了!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        return view;
    }

    /**
     * Returns true only when the package manager knows the name. A null or empty name returns
     * false without any lookup.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept. A
            // package the manager cannot find raises NameNotFoundException, which is turned into
            // false.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
